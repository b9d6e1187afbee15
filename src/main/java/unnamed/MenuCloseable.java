package unnamed;

/**
 * Declares one method, smoothCloseMenu, for implementers to supply.
 */
public interface MenuCloseable {
    void smoothCloseMenu();
}
