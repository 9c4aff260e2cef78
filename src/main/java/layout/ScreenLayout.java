/*
 * ScreenLayout reads a LayoutSource's bounding box and corner points once, in its constructor, and
 * keeps them. The nested classes are immutable holders for strings, ints, doubles, arrays and
 * lists. Their constructors only assign fields and check nothing. Section holds a Fields as its
 * header, and Header holds two Text values.
 */
package layout;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import source.LayoutSource;

public final class ScreenLayout {

    /**
     * Kept for callers; bounds and points are not refreshed from it after construction.
     */
    public final LayoutSource source;

    /**
     * Whatever Rect the source returned, which may be null; the class never asks again.
     */
    public final Rect bounds;

    /**
     * Stored as returned, with no check on its length or on null.
     */
    public final Point[] points;

    /**
     * Calls getBoundingBox and getCornerPoints once each and keeps what they return. A null source
     * fails at getBoundingBox.
     */
    public ScreenLayout(LayoutSource layoutSource) {
        this.source = layoutSource;
        bounds = layoutSource.getBoundingBox();
        Point[] cornerPoints = layoutSource.getCornerPoints();
        this.points = cornerPoints;
    }

    public static final class TextPair {
        public final String first;
        public final String second;

        /**
         * Stores both strings in the order given; nulls are accepted.
         */
        public TextPair(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }

    public static final class KeyValue {
        public final String key;
        public final String value;

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    public static final class Header {
        public final String body;
        public final String caption;
        public final String footer;
        public final Text primary;
        public final Text secondary;
        public final String subtitle;
        public final String title;

        /**
         * The parameter order (title, subtitle, body, footer, caption) differs from the order the
         * fields are declared in. Every parameter but the last two is a String, so arguments
         * swapped among them still compile.
         */
        public Header(String title, String subtitle, String body, String footer, String caption, Text primary, Text secondary) {
            this.title = title;
            this.subtitle = subtitle;
            this.body = body;
            this.footer = footer;
            this.caption = caption;
            this.primary = primary;
            this.secondary = secondary;
        }
    }

    public static final class Item {
        public final int count;
        public final String key;

        /**
         * Takes the key first and then the count; a negative count is accepted.
         */
        public Item(String key, int count) {
            this.key = key;
            this.count = count;
        }
    }

    public static final class Coordinates {
        public final double x;
        public final double y;

        public Coordinates(double x, double y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Holds the list references it is given, so a caller that later changes one of those lists
     * also changes what this Section shows. The lists are raw types, so their element types are
     * not checked here.
     */
    public static final class Section {
        public final Fields header;
        public final ArrayList buttons;
        public final String firstLine;
        public final ArrayList items;
        public final String secondLine;
        public final List tags;
        public final ArrayList extras;

        public Section(Fields header, String firstLine, String secondLine, ArrayList items, ArrayList extras, List tags, ArrayList buttons) {
            this.header = header;
            this.firstLine = firstLine;
            this.secondLine = secondLine;
            this.items = items;
            this.extras = extras;
            this.tags = tags;
            this.buttons = buttons;
        }
    }

    public static final class Group {
        public final int count;
        public final String[] names;

        /**
         * The count is not checked against names.length, and the array is stored as passed.
         */
        public Group(int count, String[] names) {
            this.count = count;
            this.names = names;
        }
    }

    public static final class Text {
        public final String text;

        public Text(String text) {
            this.text = text;
        }
    }

    public static final class LabelSpec {
        public final String label;
        public final int priority;
        public final String tooltip;

        /**
         * Priority comes first in the constructor but is declared last among the fields.
         */
        public LabelSpec(int priority, String label, String tooltip) {
            this.label = label;
            this.tooltip = tooltip;
            this.priority = priority;
        }
    }

    public static final class Details {
        public final String code;
        public final String detail;
        public final String extra;
        public final String hint;
        public final String id;
        public final String label;
        public final String name;
        public final String note;
        public final String prefix;
        public final String suffix;
        public final String summary;
        public final String text;
        public final String unit;
        public final String value;

        /**
         * Takes fourteen String parameters in a fixed order starting with id, name and code.
         * Because they share one type, a misordered call compiles silently.
         */
        public Details(String id, String name, String code, String label, String summary, String detail, String text, String hint, String prefix, String suffix, String unit, String value, String extra, String note) {
            this.id = id;
            this.name = name;
            this.code = code;
            this.label = label;
            this.summary = summary;
            this.detail = detail;
            this.text = text;
            this.hint = hint;
            this.prefix = prefix;
            this.suffix = suffix;
            this.unit = unit;
            this.value = value;
            this.extra = extra;
            this.note = note;
        }
    }

    public static final class Fields {
        public final String color;
        public final String description;
        public final String icon;
        public final String imageUrl;
        public final String subtitle;
        public final String title;
        public final String url;

        /**
         * Parameters run title, subtitle, description, url, imageUrl, color, icon, and all seven
         * are Strings.
         */
        public Fields(String title, String subtitle, String description, String url, String imageUrl, String color, String icon) {
            this.title = title;
            this.subtitle = subtitle;
            this.description = description;
            this.url = url;
            this.imageUrl = imageUrl;
            this.color = color;
            this.icon = icon;
        }
    }

    public static final class Entry {
        public final String first;
        public final int kind;
        public final String second;
        public final String third;

        /**
         * The int kind comes first, followed by the three strings in order.
         */
        public Entry(int kind, String first, String second, String third) {
            this.kind = kind;
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }
}
