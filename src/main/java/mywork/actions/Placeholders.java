package mywork.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The works list's default card actions (tap and action button): they do nothing. */
public final class Placeholders {
    public static final Function3 PRIMARY_ACTION = (view, work, position) -> Unit.INSTANCE;
    public static final Function3 SECONDARY_ACTION = (view, work, position) -> Unit.INSTANCE;

    private Placeholders() {
    }
}
