package app.ui2;

// Merged one-argument lambda; mode selects which body runs.
public final class StringMatchLambda extends ke.j_2 implements je.l_2 {

    public final int mode;
    public final String text;

    public StringMatchLambda(String text, int mode) {
        super(1);
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.mode) {
            case 0: {
                final String it = (String) arg;
                return ud.b_2.m(it, this.text);
            }
            case 1: {
                xd.j_2 it = (xd.j_2) arg;
                ud.b_2.E(it, "it");
                return ud.b_2.m(it.b, this.text);
            }
            default: {
                final String line = (String) arg;
                ud.b_2.E(line, "line");
                return this.text + line;
            }
        }
    }
}
