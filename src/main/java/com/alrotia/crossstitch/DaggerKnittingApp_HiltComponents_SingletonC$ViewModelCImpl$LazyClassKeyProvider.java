/*
 * Mirrors the activity-level holder field for field, with the same thirteen view model types and
 * an INDEX of 0. Nothing here assigns a field, so each reads null unless package code sets it.
 * Keep both holders in step when adding or removing a view model type.
 */
package com.alrotia.crossstitch;

import com.alrotia.crossstitch.activity.InviteViewModel;
import com.alrotia.crossstitch.activity.PreviewViewModel;
import com.alrotia.crossstitch.activity.ShareViewModel;
import com.alrotia.crossstitch.ui.gallery.CategoryViewModel;
import com.alrotia.crossstitch.ui.gallery.PictureListViewModel;
import com.alrotia.crossstitch.ui.gallery.UnlockGroupViewModel;
import com.alrotia.crossstitch.ui.gallery.UserPicturesViewModel;
import com.alrotia.crossstitch.ui.game.KnittingViewModel;
import com.alrotia.crossstitch.ui.home.HomeViewModel;
import com.alrotia.crossstitch.ui.mywork.MyWorkViewModel;
import com.alrotia.crossstitch.ui.purchase.PurchaseViewModel;

/**
 * Declares a field of each view model type of the view model component.
 */
final class DaggerKnittingApp_HiltComponents_SingletonC$ViewModelCImpl$LazyClassKeyProvider {
  /**
   * This is a compile-time constant, so readers get 0 copied in at build time.
   */
  public static final int INDEX = 0;

  /**
   * These two types need no import because they live in this package.
   */
  GameStateViewModel gameStateViewModel;

  MainViewModel mainViewModel;

  InviteViewModel inviteViewModel;

  PreviewViewModel previewViewModel;

  ShareViewModel shareViewModel;

  CategoryViewModel categoryViewModel;

  PictureListViewModel pictureListViewModel;

  UnlockGroupViewModel unlockGroupViewModel;

  UserPicturesViewModel userPicturesViewModel;

  KnittingViewModel knittingViewModel;

  HomeViewModel homeViewModel;

  MyWorkViewModel myWorkViewModel;

  PurchaseViewModel purchaseViewModel;
}
