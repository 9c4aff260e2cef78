// Stand-in for a JSON library's insertion-ordered map.
package json;

import java.util.LinkedHashMap;

public class OrderedMap<K, V> extends LinkedHashMap<K, V> {
}
