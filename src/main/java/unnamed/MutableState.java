package unnamed;

public interface MutableState {

    void ensureMutable()
            ;

    // Runs StaticInitHelper's setup when this interface is initialized.
    boolean initialized = initialize();

    /**
     * Always returns true. The value exists only so that the constructor runs.
     */
    static boolean initialize() {
        new StaticInitHelper();
        return true;
    }
}
