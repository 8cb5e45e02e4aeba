/*
 * Holds the permission name C2D_MESSAGE as a string constant inside a nested permission class.
 */
package free.tips.guide.diamondsfreefire;

public final class Manifest {
    public Manifest() {
    }

    public static final class permission {
        public static final String C2D_MESSAGE = "free.tips.guide.diamondsfreefire.permission.C2D_MESSAGE";

        public permission() {
        }
    }
}
