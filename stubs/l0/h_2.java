package l0;

/** Stand-in for CameraX's ExifData (CameraX is served by no registry here). */
public final class h_2 {
    /** Its builder: d sets the orientation from degrees, kept as the EXIF orientation tag value. */
    public static final class b_2 {
        public int orientation = 1;

        public b_2 d(int degrees) {
            switch (((degrees % 360) + 360) % 360) {
                case 90: orientation = 6; break;
                case 180: orientation = 3; break;
                case 270: orientation = 8; break;
                default: orientation = 1; break;
            }
            return this;
        }
    }
}
