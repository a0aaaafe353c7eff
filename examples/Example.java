/** Reads a few ids from the two tables as Android code would, and prints each with its name. */
public class Example {
    /**
     * Zero-pads the id to eight hex digits, so the package, type and entry parts of every printed
     * id line up in the same columns.
     */
    private static void print(String name, int id) {
        System.out.printf("%s = 0x%08x%n", name, id);
    }

    public static void main(String[] args) {
        // The name string is only a label for the output; nothing checks that it matches the
        // constant passed beside it.
        print("com.velnerix.magicsdk.R.layout.magicsdk_layout_login",
                com.velnerix.magicsdk.R.layout.magicsdk_layout_login);
        print("torralio.routeZs.routeZ.R.string.app_name", torralio.routeZs.routeZ.R.string.app_name);
        // A RoundImageView finds its attrs in a TypedArray by these indexes.
        int[] roundImageView = torralio.routeZs.routeZ.R.styleable.RoundImageView;
        // The styleable constant is an index into the array, not an id itself; the array element
        // at that index is the attr id that gets printed.
        print("torralio.routeZs.routeZ.R.styleable.RoundImageView[RoundImageView_borderThickness]",
                roundImageView[torralio.routeZs.routeZ.R.styleable.RoundImageView_borderThickness]);
    }
}
