// Plain stand-in for CameraX's ImageAnalysis (CameraX is served by no registry here): the analyzer and executor set on it.
package app.media;

import java.util.concurrent.Executor;

public class ImageAnalysis {
    public interface Analyzer {
    }

    public Executor executor;
    public Analyzer analyzer;

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }
}
