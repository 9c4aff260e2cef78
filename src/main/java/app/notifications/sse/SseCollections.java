package app.notifications.sse;

import android.util.SparseArray;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import java.util.ArrayList;

// Shared holder: kind 1 sets up keyed lookup tables, any other kind only a plain list.
public final class SseCollections {
   public final Object entries;
   public Object mapValues;
   public Object idValues;
   public Object itemValues;

   /**
    * entries is set on every path. mapValues, idValues and itemValues stay null unless kind is 1.
    */
   public SseCollections(int kind) {
      switch (kind) {
         case 1:
            this.mapValues = new ArrayMap<>();
            this.idValues = new SparseArray<>();
            this.itemValues = new LongSparseArray<>();
            this.entries = new ArrayMap<>();
            return;
         default:
            this.entries = new ArrayList<>();
            return;
      }
   }
}
