// Stand-in for androidx.recyclerview:recyclerview-selection's ItemKeyProvider (not served here): only what
// RecyclerViewIdAdapter uses, the mapping between selection keys and adapter positions.
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {
    /** scope: 0 = every key mapped, 1 = only the keys of bound (cached) items. */
    protected ItemKeyProvider(int scope) {
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
