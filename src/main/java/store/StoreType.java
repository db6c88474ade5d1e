package store;

/** The app stores whose page the app links to. */
public enum StoreType {
    GOOGLE
}
