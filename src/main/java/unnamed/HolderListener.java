package unnamed;

/**
 * Listener type of PhoneRegionAdapter's view holder; the adapter sets row clicks itself and passes
 * none.
 */
public interface HolderListener {
}
