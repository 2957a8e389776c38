package tables;

/** Hand-written view binding of fragment_setting: first is the root, second the NavigationView. */
public final class BeanCostTable {
    public final int kind;
    public final Object first;
    public final Object second;

    public BeanCostTable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
