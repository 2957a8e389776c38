/*
 * Holds thirteen package-private view model fields and one public int constant, with no
 * constructor or methods. Nothing in this class assigns the fields, so each stays null unless
 * other code in the same package sets it. There is no shared state to guard and no call order to
 * follow.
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
 * Declares a field of each view model type of the activity component.
 */
final class DaggerKnittingApp_HiltComponents_SingletonC$ActivityCImpl$LazyClassKeyProvider {
  /**
   * The value is 0. Because it is a static final compile-time constant, code that reads it gets
   * the literal copied in.
   */
  public static final int INDEX = 0;

  /**
   * GameStateViewModel and MainViewModel have no import because they belong to this same package.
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
