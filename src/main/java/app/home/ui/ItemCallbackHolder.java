package app.home.ui;

public final class ItemCallbackHolder extends ed.a_2 {
    
    /**
     * Three-argument callback, same shape as ItemClickLambda and NoOpClickLambda.
     */
    public je.q_2 itemCallback;
}
