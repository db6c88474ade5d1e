/*
 * Turns a layout resource id and an inflated view into the matching ViewDataBinding instance for
 * the data binding runtime. A static SparseIntArray first turns the resource id into a dense index
 * from 1 to 60. getDataBinder reads the view's tag, which must be present, and routes the index to
 * one of two helper switches by blocks of 50. Each case then checks that the tag equals the exact
 * "layout/<name>_0" string before it constructs the binding class tied to that index.
 * collectDependencies adds the library's base-adapter mapper alongside this one.
 */
package com.xf.valrira;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ItemThemeDetailBinding;
import app.ui.binding.ItemCardHintBinding;
import app.ui.binding.ActivityRegleVueOffBinding;
import app.ui.binding.DeviceDetailBinding;
import app.ui.binding.SwitchPanelBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.ItemTextBinding;
import app.ui.binding.HomeBinding;
import app.ui.binding.HeaderBinding;
import app.ui.binding.DetailBinding;
import app.ui.binding.CheckItemBinding;
import app.ui.binding.ListBinding;
import app.ui.binding.RelativeTextPairBinding;
import app.ui.binding.AvatarCardBinding;
import app.ui.binding.ImageRowBinding;
import app.ui.binding.MainScreenBinding;
import app.ui.binding.ItemRowBinding;
import app.ui.binding.BottomSheetTitleBinding;
import app.ui.binding.SimpleRowBinding;
import app.ui.binding.TwoTextBinding;
import app.ui.binding.DialogBinding;
import app.ui.binding.TextPairBinding;
import app.ui.binding.TitleIconBinding;
import app.ui.binding.SheetTitleBinding;
import app.ui.binding.DetailBinding2;
import app.ui.binding.IconTitleBinding;
import app.ui.binding.TwoTextRelativeBinding;
import app.ui.binding.IconRowBinding;
import app.ui.binding.ToolbarListBinding;
import app.ui.binding.SheetContainerBinding;
import app.ui.binding.IconLabelBinding;
import app.ui.binding.ListToolbarBinding;
import app.ui.binding.FlowBinding;
import app.ui.binding.ListScreenBindingImpl;
import app.ui.binding.BottomSheetBindingImpl;
import app.ui.binding.MainScreenBindingImpl;
import app.ui.binding.InfoRowBindingImpl;
import app.ui.binding.HomeScreenBindingImpl;
import app.ui.binding.DetailPanelBindingImpl;
import app.ui.binding.CoordinatorRecyclerListBinding;
import app.ui.binding.DetailScreenBinding;
import app.ui.binding.CoordinatorToolbarImplBinding;
import app.ui.binding.FlowScreenImplBinding;
import app.ui.binding.SettingsScreenImplBinding;
import app.ui.binding.TextImageItemBinding;
import app.ui.binding.ThreeTextItemBinding;
import app.ui.binding.FeedScreenBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.HeaderItemBindingImpl;
import app.ui.binding.SettingsBindingImpl;
import app.ui.binding.CardItemBindingImpl;
import app.ui.binding.RowBindingImpl;
import app.ui.binding.SmallRowBindingImpl;
import app.ui.binding.ProfileBindingImpl;
import app.ui.binding.ItemAvatarBinding;
import app.ui.binding.SettingsScreenBinding2;
import app.ui.binding.ItemRowBinding2;
import app.ui.binding.ItemIconSmallBinding;
import app.ui.binding.SettingsScreenAltBinding;
import app.ui.binding.TagListItemBindingImpl;

/**
 * Holds no per-instance state: every instance reads the same static table, which is filled once in
 * the static initializer and only read afterwards, so lookups need no locking once class
 * initialization has finished.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to internal layout indices (1..60).
  private static final SparseIntArray layoutIndexById = new SparseIntArray(60);

  static {
    // Keys are added in strictly ascending order and indices are handed out consecutively in that
    // order. Each put therefore lands at the end of the sorted key array, with nothing shifted.
    // Gaps between resource ids, such as the jump from 2131492892 to 2131492894, do not leave gaps
    // in the indices.
    layoutIndexById.put(2131492892, 1);
    layoutIndexById.put(2131492894, 2);
    layoutIndexById.put(2131492896, 3);
    layoutIndexById.put(2131492897, 4);
    layoutIndexById.put(2131492898, 5);
    layoutIndexById.put(2131492899, 6);
    layoutIndexById.put(2131492900, 7);
    layoutIndexById.put(2131492901, 8);
    layoutIndexById.put(2131492902, 9);
    layoutIndexById.put(2131492903, 10);
    layoutIndexById.put(2131492904, 11);
    layoutIndexById.put(2131492905, 12);
    layoutIndexById.put(2131492906, 13);
    layoutIndexById.put(2131492907, 14);
    layoutIndexById.put(2131492908, 15);
    layoutIndexById.put(2131492909, 16);
    layoutIndexById.put(2131492910, 17);
    layoutIndexById.put(2131492911, 18);
    layoutIndexById.put(2131492912, 19);
    layoutIndexById.put(2131492913, 20);
    layoutIndexById.put(2131492916, 21);
    layoutIndexById.put(2131492945, 22);
    layoutIndexById.put(2131492948, 23);
    layoutIndexById.put(2131492950, 24);
    layoutIndexById.put(2131492951, 25);
    layoutIndexById.put(2131492953, 26);
    layoutIndexById.put(2131492954, 27);
    layoutIndexById.put(2131492956, 28);
    layoutIndexById.put(2131492999, 29);
    layoutIndexById.put(2131493058, 30);
    layoutIndexById.put(2131493059, 31);
    layoutIndexById.put(2131493060, 32);
    layoutIndexById.put(2131493061, 33);
    layoutIndexById.put(2131493062, 34);
    layoutIndexById.put(2131493063, 35);
    layoutIndexById.put(2131493064, 36);
    layoutIndexById.put(2131493065, 37);
    layoutIndexById.put(2131493066, 38);
    layoutIndexById.put(2131493067, 39);
    layoutIndexById.put(2131493068, 40);
    layoutIndexById.put(2131493069, 41);
    layoutIndexById.put(2131493070, 42);
    layoutIndexById.put(2131493071, 43);
    layoutIndexById.put(2131493074, 44);
    layoutIndexById.put(2131493075, 45);
    layoutIndexById.put(2131493076, 46);
    layoutIndexById.put(2131493077, 47);
    layoutIndexById.put(2131493078, 48);
    layoutIndexById.put(2131493079, 49);
    layoutIndexById.put(2131493080, 50);
    layoutIndexById.put(2131493081, 51);
    // Index 51 starts the second block. (51 - 1) / 50 = 1 sends it to createGroupTwoBinding, while
    // index 50 still gives 49 / 50 = 0 and stays in createGroupOneBinding.
    layoutIndexById.put(2131493082, 52);
    layoutIndexById.put(2131493083, 53);
    layoutIndexById.put(2131493084, 54);
    layoutIndexById.put(2131493085, 55);
    layoutIndexById.put(2131493086, 56);
    layoutIndexById.put(2131493087, 57);
    layoutIndexById.put(2131493089, 58);
    layoutIndexById.put(2131493090, 59);
    // Index 60 is the last entry. A further layout needs a new put here with index 61 and a case
    // in whichever helper (61 - 1) / 50 = 1 selects. That is createGroupTwoBinding until the index
    // passes 100, when the routing switch needs a third block.
    layoutIndexById.put(2131493185, 60);
  }

  /**
   * Handles indices 1 through 50. The index has already been resolved from the layout id, and the
   * tag has already been checked for null by getDataBinder. It builds a binding only when the tag
   * names the expected layout variant, throws when it names anything else, and returns null for an
   * index outside its block.
   */
  private final ViewDataBinding createGroupOneBinding(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // Every case has the same shape: compare the tag with one literal, return a new binding built
    // from the component and the root view, or otherwise throw. The class built depends only on
    // the index, so a wrong put in the static table silently yields the wrong binding type.
    switch (internalId) {
      case  1: {
        // Calling equals on the literal rather than on the tag means a tag that is not a String
        // simply compares false and reaches the throw. It never causes a ClassCastException or a
        // NullPointerException.
        if ("layout/activity_about_0".equals(tag)) {
          return new ToolbarListBinding(component, view);
        }
        // String concatenation puts the received tag in the message. For example, a view tagged
        // "layout/activity_card_0" handed to index 1 fails here with that text, instead of being
        // wrapped in ToolbarListBinding.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_card_0".equals(tag)) {
          return new ListToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_card is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_feu_0".equals(tag)) {
          return new ListScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feu is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_game_0".equals(tag)) {
          return new MainScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_illustrated_0".equals(tag)) {
          return new HomeScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_illustrated is invalid. Received: " + tag);
      }
      case  6: {
        if ("layout/activity_marque_0".equals(tag)) {
          return new CoordinatorRecyclerListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_marque is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_purchase_0".equals(tag)) {
          return new CoordinatorToolbarImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_quiz_input_0".equals(tag)) {
          return new SettingsScreenImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_input is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_quiz_list_0".equals(tag)) {
          return new FeedScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_list is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_quiz_nuit_jour_0".equals(tag)) {
          return new SettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_nuit_jour is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_quiz_regle_texte_0".equals(tag)) {
          return new ProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_regle_texte is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_quiz_regle_vue_0".equals(tag)) {
          return new SettingsScreenBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_regle_vue is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_quiz_texte_0".equals(tag)) {
          return new SettingsScreenAltBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_texte is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_regle_vue_off_0".equals(tag)) {
          return new ActivityRegleVueOffBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_regle_vue_off is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_regle_vue_on_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_regle_vue_on is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_regles_0".equals(tag)) {
          return new HomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_regles is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_valrira_0".equals(tag)) {
          return new DetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_valrira is invalid. Received: " + tag);
      }
      // Index 18 checks "layout/activity_setting_0". The ids are matched by the order of the
      // table, not by the alphabetical order of these names, so this case sits between
      // activity_valrira and activity_splash_screen.
      case  18: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new AvatarCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_theme_0".equals(tag)) {
          return new MainScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_theme is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/bottom_sheet_title_0".equals(tag)) {
          return new BottomSheetTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet_title is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/dialog_edit_tag_0".equals(tag)) {
          return new DialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_tag is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/dialog_language_0".equals(tag)) {
          return new SheetTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_language is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/dialog_quiz_result_0".equals(tag)) {
          return new DetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quiz_result is invalid. Received: " + tag);
      }
      case  25: {
        if ("layout/dialog_report_problem_0".equals(tag)) {
          return new TwoTextRelativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_report_problem is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/dialog_source_0".equals(tag)) {
          return new SheetContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_source is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/dialog_tag_0".equals(tag)) {
          return new FlowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tag is invalid. Received: " + tag);
      }
      // Some cases, like this one, construct classes whose names end in Impl, while others
      // construct the non-Impl names directly. The switch returns each as a plain ViewDataBinding,
      // so callers cast to whatever type they expect for that layout.
      case  28: {
        if ("layout/dialog_yes_no_0".equals(tag)) {
          return new BottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_yes_no is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/include_yes_neutral_no_0".equals(tag)) {
          return new ThreeTextItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for include_yes_neutral_no is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/item_about_0".equals(tag)) {
          return new HeaderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_about is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/item_admissible_result_0".equals(tag)) {
          return new RowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_admissible_result is invalid. Received: " + tag);
      }
      case  32: {
        if ("layout/item_block_0".equals(tag)) {
          return new ItemAvatarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_block is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/item_card_0".equals(tag)) {
          return new ItemIconSmallBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/item_card_hint_0".equals(tag)) {
          return new ItemCardHintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_hint is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/item_content_0".equals(tag)) {
          return new DeviceDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_content is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/item_eligible_result_0".equals(tag)) {
          return new ItemTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_eligible_result is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/item_filter_0".equals(tag)) {
          return new HeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/item_filter_regle_0".equals(tag)) {
          return new CheckItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_regle is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/item_filter_tag_0".equals(tag)) {
          return new RelativeTextPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_filter_tag is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/item_game_0".equals(tag)) {
          return new ImageRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/item_game_hint_0".equals(tag)) {
          return new ItemRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_hint is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/item_game_howto_0".equals(tag)) {
          return new SimpleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_howto is invalid. Received: " + tag);
      }
      case  43: {
        if ("layout/item_hint_refine_0".equals(tag)) {
          return new TwoTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hint_refine is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/item_no_result_0".equals(tag)) {
          return new TextPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_no_result is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/item_no_result_feu_0".equals(tag)) {
          return new TitleIconBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_no_result_feu is invalid. Received: " + tag);
      }
      case  46: {
        if ("layout/item_no_result_game_0".equals(tag)) {
          return new IconTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_no_result_game is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/item_no_result_marque_0".equals(tag)) {
          return new IconRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_no_result_marque is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/item_no_result_quizz_0".equals(tag)) {
          return new IconLabelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_no_result_quizz is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/item_output_0".equals(tag)) {
          return new TagListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_output is invalid. Received: " + tag);
      }
      case  50: {
        if ("layout/item_precise_result_0".equals(tag)) {
          return new InfoRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_precise_result is invalid. Received: " + tag);
      }
    }
    // getDataBinder only calls this method with indices 1 to 50, and each of those has a case
    // above. This return is reached only by a call from some other path with an index outside that
    // range.
    return null;
  }

  /**
   * Handles indices 51 through 60 and follows the same contract as createGroupOneBinding. Only
   * (internalId - 1) / 50 == 1 routes here, which currently covers up to index 100 but has cases
   * for just ten of those values.
   */
  private final ViewDataBinding createGroupTwoBinding(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // An index from 61 to 100 would be routed here but match no case and fall through to the null
    // return below, so new table entries in that range need a case added as well.
    switch (internalId) {
      case  51: {
        // As in the first block, the "_0" suffix must match exactly. A tag carrying any other
        // suffix is rejected with an IllegalArgumentException rather than falling back to another
        // binding.
        if ("layout/item_purchase_0".equals(tag)) {
          return new DetailPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/item_quiz_0".equals(tag)) {
          return new DetailScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quiz is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/item_rule_filter_0".equals(tag)) {
          return new FlowScreenImplBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rule_filter is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/item_selectable_0".equals(tag)) {
          return new TextImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selectable is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/item_setting_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/item_sku_pager_0".equals(tag)) {
          return new CardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sku_pager is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/item_source_0".equals(tag)) {
          return new SmallRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_source is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/item_theme_0".equals(tag)) {
          return new ItemRowBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/item_theme_detail_0".equals(tag)) {
          return new ItemThemeDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_theme_detail is invalid. Received: " + tag);
      }
      case  60: {
        if ("layout/user_input_0".equals(tag)) {
          return new SwitchPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_input is invalid. Received: " + tag);
      }
    }
    // Reached only for an index in the second block that has no case. The caller then passes this
    // null straight back to the data binding runtime.
    return null;
  }

  /**
   * Returns the other mappers the runtime should consult as well as this one. A layout id missing
   * from layoutIndexById can still be resolved by one of them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized to 1 because exactly one dependency is added. A fresh list is built on each call, so
    // callers never share or mutate a common instance.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base-adapter mapper from the androidx data binding library is constructed directly here,
    // with no caching, on each call to collectDependencies.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view. It looks up the dense index, insists on a non-null tag, and then
   * delegates to a helper chosen by the block. A layout id that is not in the table returns null
   * before the view is touched at all.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id yields 0, the SparseIntArray default, and 0 is not a valid index because the
    // table starts at 1.
    int internalId = layoutIndexById.get(layoutId);
    // Guards the tag read, so views whose layouts are handled elsewhere are never required to
    // carry a tag.
    if (internalId > 0) {
      // The tag supplies the layout variant name that each case compares against. The view must
      // therefore be the tagged root of the inflated layout, not one of its children.
      Object tag = view.getTag();
      // A missing tag is reported as a plain RuntimeException here, before any helper runs. The
      // helpers only throw IllegalArgumentException, and only for a tag that is present but wrong.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles one block of 50 internal indices.
      switch ((internalId - 1) / 50) {
        // Block 0 covers indices 1 to 50. For example, index 34 gives (34 - 1) / 50 = 0 and
        // reaches the case that builds ItemCardHintBinding.
        case 0: {
          return createGroupOneBinding(component, view, internalId, tag);
        }
        // Block 1 covers indices 51 to 100. Index 60 gives 59 / 50 = 1 and reaches the case that
        // builds SwitchPanelBinding.
        case 1: {
          return createGroupTwoBinding(component, view, internalId, tag);
        }
      }
    }
    // Reached for an unknown layout id, for a block number with no helper, or when a helper itself
    // returns null.
    return null;
  }

  /**
   * Overload for a layout whose inflation produced several root views, given as an array. It
   * applies the same lookup and the same tag requirement as the single-view method, but reads the
   * tag only from the first view in the array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table lookup, so views[0] below is always in
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same zero-means-unknown rule as the single-view overload. An id
    // absent from the table skips the tag check entirely.
    int internalId = layoutIndexById.get(layoutId);
    if (internalId > 0) {
      // Only views[0] is examined. The tags on any later views in the array are never read by this
      // method.
      Object tag = views[0].getTag();
      // Fails the same way as the single-view overload when the first view has no tag, so a null
      // tag raises a RuntimeException on both paths.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
