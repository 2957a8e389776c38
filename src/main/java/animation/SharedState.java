package animation;

import com.airbnb.lottie.LottieComposition;

/** The intro animation's composition, shared by the preview's player. */
public final class SharedState {
    public LottieComposition value;

    public void setValue(LottieComposition composition) {
        this.value = composition;
    }
}
