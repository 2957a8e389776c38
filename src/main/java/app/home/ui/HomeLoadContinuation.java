/*
 * Continuation for HomeViewModel.countPictures: on resume it stores the result, sets the top bit
 * of label and calls countPictures again with itself and a null first argument.
 */
package app.home.ui;

import be.g_2;

import com.alrotia.crossstitch.ui.home.HomeViewModel;

import de.c_2;

public final class HomeLoadContinuation extends c_2 {
    public final HomeViewModel model;

    public Object result;

    public int label;

    public HomeLoadContinuation(HomeViewModel homeViewModel, g_2 completion) {
        super(completion);
        this.model = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        label |= 0x80000000;
        return model.countPictures(null, this);
    }
}
