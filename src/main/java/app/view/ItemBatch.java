/*
 * Mutable holder with public fields and no behavior of its own.
 */
package app.view;

import java.util.ArrayList;
import java.util.List;

public final class ItemBatch {
    public List items;
    public int index;
    public boolean done;
    public ArrayList selected;
}
