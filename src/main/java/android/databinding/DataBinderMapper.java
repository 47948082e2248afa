/*
 * Maps Android data-binding layout tags and layout resource ids to binding objects for the app's
 * layouts. A caller can first turn a view's tag string, such as "layout/activity_login_0", into a
 * layout resource id with getLayoutId. It then passes that id with the root view to getDataBinder,
 * which calls the matching binding class's static bind method. Both lookups end in a sentinel, 0
 * for an unknown tag and null for an unknown id, so a tag that resolves to 0 also gets null from
 * getDataBinder. convertBrIdToString separately turns a small integer id into a key string, using
 * a one-entry table held in a nested class.
 */
package android.databinding;

import android.view.View;

/**
 * Package-private, so only classes in android.databinding can reach it; there are no instance
 * fields, so every method's result depends only on its arguments and static tables.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;

  /**
   * Nothing to set up, because the lookups keep no per-instance state.
   */
  public DataBinderMapper() {
  }

  /**
   * Picks the binding class by layout resource id and returns whatever that class's static
   * bind(view, bindingComponent) returns. The view is handed over unchanged, so it must be the
   * root of the same layout the id names. bindingComponent is passed straight through. An id with
   * no case, including the 0 that getLayoutId returns for an unknown tag, leaves the switch and
   * yields null, so callers must check the result before using it.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Java accepts these R.layout fields as case labels only because they are constant
    // expressions; two layouts sharing one id value would fail to compile as duplicate labels.
    switch(layoutId) {
                // Every case returns at once, so there is no fall-through from one layout to the
                // next; the braces only scope each case.
                case com.n2n.cardpro.R.layout.activity_about_us: {
                  return com.n2n.cardpro.databinding.ActivityAboutUsBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_address_book: {
                  return com.n2n.cardpro.databinding.ActivityAddressBookBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_capture: {
                  return com.n2n.cardpro.databinding.ActivityCaptureBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_card_details: {
                  return com.n2n.cardpro.databinding.ActivityCardDetailsBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_card_reader: {
                  return com.n2n.cardpro.databinding.ActivityCardReaderBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_confirmation: {
                  return com.n2n.cardpro.databinding.ActivityConfirmationBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_exchange: {
                  return com.n2n.cardpro.databinding.ActivityExchangeBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_export_card_email: {
                  return com.n2n.cardpro.databinding.ActivityExportCardEmailBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_login: {
                  return com.n2n.cardpro.databinding.ActivityLoginBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_main: {
                  return com.n2n.cardpro.databinding.ActivityMainBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_myprofile: {
                  return com.n2n.cardpro.databinding.ActivityMyprofileBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_myprofile_details: {
                  return com.n2n.cardpro.databinding.ActivityMyprofileDetailsBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_new_card: {
                  return com.n2n.cardpro.databinding.ActivityNewCardBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_notification: {
                  return com.n2n.cardpro.databinding.ActivityNotificationBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_optical_scan: {
                  return com.n2n.cardpro.databinding.ActivityOpticalScanBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_qrcode: {
                  return com.n2n.cardpro.databinding.ActivityQrcodeBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_qrcode_scan: {
                  return com.n2n.cardpro.databinding.ActivityQrcodeScanBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_register: {
                  return com.n2n.cardpro.databinding.ActivityRegisterBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_setting: {
                  return com.n2n.cardpro.databinding.ActivitySettingBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.activity_term_condition: {
                  return com.n2n.cardpro.databinding.ActivityTermConditionBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.add_info_dialog: {
                  return com.n2n.cardpro.databinding.AddInfoDialogBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.card_grid_layout: {
                  return com.n2n.cardpro.databinding.CardGridLayoutBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.card_row_layout: {
                  return com.n2n.cardpro.databinding.CardRowLayoutBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.create_new_group_dialog: {
                  return com.n2n.cardpro.databinding.CreateNewGroupDialogBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.dialog_address_book_bottom_sheet: {
                  return com.n2n.cardpro.databinding.DialogAddressBookBottomSheetBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.dialog_assign_group_card: {
                  return com.n2n.cardpro.databinding.DialogAssignGroupCardBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.dialog_assign_group_new_card: {
                  return com.n2n.cardpro.databinding.DialogAssignGroupNewCardBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.dialog_bottom_sheet: {
                  return com.n2n.cardpro.databinding.DialogBottomSheetBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.dialog_card_detail_bottom_sheet: {
                  return com.n2n.cardpro.databinding.DialogCardDetailBottomSheetBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.dialog_delete: {
                  return com.n2n.cardpro.databinding.DialogDeleteBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.dialog_item_share_bottom_sheet: {
                  return com.n2n.cardpro.databinding.DialogItemShareBottomSheetBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.dialog_log_out: {
                  return com.n2n.cardpro.databinding.DialogLogOutBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.dialog_myprofile_bottom_sheet: {
                  return com.n2n.cardpro.databinding.DialogMyprofileBottomSheetBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.dialog_resend_methods: {
                  return com.n2n.cardpro.databinding.DialogResendMethodsBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.edit_group_dialog: {
                  return com.n2n.cardpro.databinding.EditGroupDialogBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.edittext_dialog: {
                  return com.n2n.cardpro.databinding.EdittextDialogBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.fragment_card_back: {
                  return com.n2n.cardpro.databinding.FragmentCardBackBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.fragment_card_front: {
                  return com.n2n.cardpro.databinding.FragmentCardFrontBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.group_row_layout: {
                  return com.n2n.cardpro.databinding.GroupRowLayoutBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.item_address_book: {
                  return com.n2n.cardpro.databinding.ItemAddressBookBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.item_email_export: {
                  return com.n2n.cardpro.databinding.ItemEmailExportBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.item_header_address_book: {
                  return com.n2n.cardpro.databinding.ItemHeaderAddressBookBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.item_header_optical_scan: {
                  return com.n2n.cardpro.databinding.ItemHeaderOpticalScanBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.item_list_optical_scan: {
                  return com.n2n.cardpro.databinding.ItemListOpticalScanBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.item_notification_list: {
                  return com.n2n.cardpro.databinding.ItemNotificationListBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.item_rcv_assign_group_card: {
                  return com.n2n.cardpro.databinding.ItemRcvAssignGroupCardBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.item_rcv_menu_right: {
                  return com.n2n.cardpro.databinding.ItemRcvMenuRightBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.transparent_main_bottom: {
                  return com.n2n.cardpro.databinding.TransparentMainBottomBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.transparent_view_capture: {
                  return com.n2n.cardpro.databinding.TransparentViewCaptureBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.unfollow_dialog_main_screen: {
                  return com.n2n.cardpro.databinding.UnfollowDialogMainScreenBinding.bind(view, bindingComponent);
                }
                case com.n2n.cardpro.R.layout.view_actionbar_bottom_transparent: {
                  // Adding a layout means adding a case here and a matching tag case in
                  // getLayoutId. If either is left out, the tag lookup returns 0 or the bind
                  // lookup returns null.
                  return com.n2n.cardpro.databinding.ViewActionbarBottomTransparentBinding.bind(view, bindingComponent);
                }
    }
    // Reached for any id without a case above. Android resource ids are never 0, so a 0 from
    // getLayoutId always ends here too.
    return null;
  }

  /**
   * Variant for a layout whose root is several views. It returns null for every views array and
   * every layoutId, so such a layout gets no binding from this mapper.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Turns a view tag into a layout resource id without building a map. It switches on the tag's
   * String.hashCode() and, inside the case for that hash, confirms the exact text with equals.
   * Known tags have the form "layout/<layout name>_0" and map to the R.layout field of that name.
   * A null tag, an unknown tag, or a known name with another suffix returns 0. For example,
   * "layout/activity_main" or "layout/activity_main_1" matches no equals literal and falls through
   * to 0.
   */
  int getLayoutId(String tag) {
    // Checked first because calling hashCode on a null tag would throw NullPointerException.
    if (tag == null) {
      return 0;
    }
    // String.hashCode is fixed by the Java language spec for a given sequence of characters, so
    // these case labels hold on every runtime. Changing a tag's text means changing its case label
    // too, or the new text will never reach its equals check.
    final int code = tag.hashCode();
    // Cases are sorted by hash value. The order does not change any result, but it makes a
    // duplicate label easy to spot, and Java would reject one at compile time.
    switch(code) {
      case -2060116148: {
        // Different strings can share a hash, so this equals test is what decides the match. A
        // colliding tag with other text fails here, breaks out of the switch and gets 0 rather
        // than this layout's id.
        if(tag.equals("layout/item_address_book_0")) {
              return com.n2n.cardpro.R.layout.item_address_book;
        }
        break;
      }
      case -1928778016: {
        if(tag.equals("layout/item_header_optical_scan_0")) {
              return com.n2n.cardpro.R.layout.item_header_optical_scan;
        }
        break;
      }
      case -1899434841: {
        if(tag.equals("layout/add_info_dialog_0")) {
              return com.n2n.cardpro.R.layout.add_info_dialog;
        }
        break;
      }
      case -1754007257: {
        if(tag.equals("layout/activity_notification_0")) {
              return com.n2n.cardpro.R.layout.activity_notification;
        }
        break;
      }
      case -1740223003: {
        if(tag.equals("layout/group_row_layout_0")) {
              return com.n2n.cardpro.R.layout.group_row_layout;
        }
        break;
      }
      case -1670381841: {
        if(tag.equals("layout/item_list_optical_scan_0")) {
              return com.n2n.cardpro.R.layout.item_list_optical_scan;
        }
        break;
      }
      case -1571119674: {
        // Two tags begin with "layout/activity_myprofile", and they are told apart by the full
        // equals match rather than by a prefix. As a result, "layout/activity_myprofile_details_0"
        // can never resolve to activity_myprofile.
        if(tag.equals("layout/activity_myprofile_details_0")) {
              return com.n2n.cardpro.R.layout.activity_myprofile_details;
        }
        break;
      }
      case -1491063933: {
        if(tag.equals("layout/activity_myprofile_0")) {
              return com.n2n.cardpro.R.layout.activity_myprofile;
        }
        break;
      }
      case -1417552876: {
        if(tag.equals("layout/activity_qrcode_scan_0")) {
              return com.n2n.cardpro.R.layout.activity_qrcode_scan;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
              return com.n2n.cardpro.R.layout.activity_setting;
        }
        break;
      }
      case -1385640630: {
        if(tag.equals("layout/card_grid_layout_0")) {
              return com.n2n.cardpro.R.layout.card_grid_layout;
        }
        break;
      }
      case -1334135978: {
        if(tag.equals("layout/dialog_item_share_bottom_sheet_0")) {
              return com.n2n.cardpro.R.layout.dialog_item_share_bottom_sheet;
        }
        break;
      }
      case -1082394327: {
        if(tag.equals("layout/edit_group_dialog_0")) {
              return com.n2n.cardpro.R.layout.edit_group_dialog;
        }
        break;
      }
      case -1001271826: {
        if(tag.equals("layout/dialog_bottom_sheet_0")) {
              return com.n2n.cardpro.R.layout.dialog_bottom_sheet;
        }
        break;
      }
      case -929027402: {
        if(tag.equals("layout/create_new_group_dialog_0")) {
              return com.n2n.cardpro.R.layout.create_new_group_dialog;
        }
        break;
      }
      case -924688401: {
        if(tag.equals("layout/item_email_export_0")) {
              return com.n2n.cardpro.R.layout.item_email_export;
        }
        break;
      }
      case -911210480: {
        if(tag.equals("layout/transparent_main_bottom_0")) {
              return com.n2n.cardpro.R.layout.transparent_main_bottom;
        }
        break;
      }
      case -705969968: {
        if(tag.equals("layout/item_header_address_book_0")) {
              return com.n2n.cardpro.R.layout.item_header_address_book;
        }
        break;
      }
      case -677290152: {
        if(tag.equals("layout/activity_card_reader_0")) {
              return com.n2n.cardpro.R.layout.activity_card_reader;
        }
        break;
      }
      case -613064175: {
        if(tag.equals("layout/dialog_resend_methods_0")) {
              return com.n2n.cardpro.R.layout.dialog_resend_methods;
        }
        break;
      }
      case -386250161: {
        if(tag.equals("layout/activity_card_details_0")) {
              return com.n2n.cardpro.R.layout.activity_card_details;
        }
        break;
      }
      case -381867190: {
        if(tag.equals("layout/activity_qrcode_0")) {
              return com.n2n.cardpro.R.layout.activity_qrcode;
        }
        break;
      }
      case -318529860: {
        if(tag.equals("layout/item_notification_list_0")) {
              return com.n2n.cardpro.R.layout.item_notification_list;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
              return com.n2n.cardpro.R.layout.activity_login;
        }
        break;
      }
      case -169540788: {
        if(tag.equals("layout/activity_capture_0")) {
              return com.n2n.cardpro.R.layout.activity_capture;
        }
        break;
      }
      case -163950498: {
        if(tag.equals("layout/activity_export_card_email_0")) {
              return com.n2n.cardpro.R.layout.activity_export_card_email;
        }
        break;
      }
      case -140930293: {
        if(tag.equals("layout/activity_new_card_0")) {
              return com.n2n.cardpro.R.layout.activity_new_card;
        }
        break;
      }
      case 19592431: {
        if(tag.equals("layout/transparent_view_capture_0")) {
              return com.n2n.cardpro.R.layout.transparent_view_capture;
        }
        break;
      }
      case 73938527: {
        if(tag.equals("layout/dialog_assign_group_card_0")) {
              return com.n2n.cardpro.R.layout.dialog_assign_group_card;
        }
        break;
      }
      case 405033457: {
        if(tag.equals("layout/activity_confirmation_0")) {
              return com.n2n.cardpro.R.layout.activity_confirmation;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
              return com.n2n.cardpro.R.layout.activity_main;
        }
        break;
      }
      case 426658628: {
        if(tag.equals("layout/activity_term_condition_0")) {
              return com.n2n.cardpro.R.layout.activity_term_condition;
        }
        break;
      }
      case 427158701: {
        if(tag.equals("layout/dialog_card_detail_bottom_sheet_0")) {
              return com.n2n.cardpro.R.layout.dialog_card_detail_bottom_sheet;
        }
        break;
      }
      case 501345759: {
        if(tag.equals("layout/activity_exchange_0")) {
              return com.n2n.cardpro.R.layout.activity_exchange;
        }
        break;
      }
      case 593551570: {
        if(tag.equals("layout/dialog_log_out_0")) {
              return com.n2n.cardpro.R.layout.dialog_log_out;
        }
        break;
      }
      case 602101856: {
        if(tag.equals("layout/activity_optical_scan_0")) {
              return com.n2n.cardpro.R.layout.activity_optical_scan;
        }
        break;
      }
      case 629686589: {
        if(tag.equals("layout/fragment_card_back_0")) {
              return com.n2n.cardpro.R.layout.fragment_card_back;
        }
        break;
      }
      case 732891792: {
        if(tag.equals("layout/item_rcv_assign_group_card_0")) {
              return com.n2n.cardpro.R.layout.item_rcv_assign_group_card;
        }
        break;
      }
      case 1018757388: {
        if(tag.equals("layout/activity_about_us_0")) {
              return com.n2n.cardpro.R.layout.activity_about_us;
        }
        break;
      }
      case 1228542990: {
        if(tag.equals("layout/item_rcv_menu_right_0")) {
              return com.n2n.cardpro.R.layout.item_rcv_menu_right;
        }
        break;
      }
      case 1270022730: {
        if(tag.equals("layout/card_row_layout_0")) {
              return com.n2n.cardpro.R.layout.card_row_layout;
        }
        break;
      }
      case 1360680860: {
        if(tag.equals("layout/unfollow_dialog_main_screen_0")) {
              return com.n2n.cardpro.R.layout.unfollow_dialog_main_screen;
        }
        break;
      }
      case 1372667996: {
        if(tag.equals("layout/edittext_dialog_0")) {
              return com.n2n.cardpro.R.layout.edittext_dialog;
        }
        break;
      }
      case 1584141589: {
        if(tag.equals("layout/dialog_address_book_bottom_sheet_0")) {
              return com.n2n.cardpro.R.layout.dialog_address_book_bottom_sheet;
        }
        break;
      }
      case 1687117510: {
        if(tag.equals("layout/view_actionbar_bottom_transparent_0")) {
              return com.n2n.cardpro.R.layout.view_actionbar_bottom_transparent;
        }
        break;
      }
      case 1734777550: {
        if(tag.equals("layout/dialog_delete_0")) {
              return com.n2n.cardpro.R.layout.dialog_delete;
        }
        break;
      }
      case 1735620318: {
        if(tag.equals("layout/dialog_assign_group_new_card_0")) {
              return com.n2n.cardpro.R.layout.dialog_assign_group_new_card;
        }
        break;
      }
      case 1824909904: {
        if(tag.equals("layout/activity_address_book_0")) {
              return com.n2n.cardpro.R.layout.activity_address_book;
        }
        break;
      }
      case 2003769712: {
        if(tag.equals("layout/dialog_myprofile_bottom_sheet_0")) {
              return com.n2n.cardpro.R.layout.dialog_myprofile_bottom_sheet;
        }
        break;
      }
      case 2013163103: {
        if(tag.equals("layout/activity_register_0")) {
              return com.n2n.cardpro.R.layout.activity_register;
        }
        break;
      }
      case 2093351381: {
        if(tag.equals("layout/fragment_card_front_0")) {
              return com.n2n.cardpro.R.layout.fragment_card_front;
        }
        break;
      }
    }
    // Shared result for tags whose hash matches no case and for hash matches whose equals check
    // failed. getDataBinder turns this 0 into null.
    return 0;
  }

  /**
   * Looks an integer id up in InnerBrLookup.sKeys by array index. With the one-entry table, id 0
   * returns "_all", while id 1 or -1 fails the range check and returns null instead of throwing
   * ArrayIndexOutOfBoundsException.
   */
  String convertBrIdToString(int id) {
    // Both bounds are needed, since a negative id and an id equal to the array length would each
    // index outside the array.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * The JVM initializes a nested static class, and so builds sKeys, only on first access. That
   * happens in convertBrIdToString, so the layout lookups never load it.
   */
  private static class InnerBrLookup {
    /**
     * Each entry's position is the id that convertBrIdToString accepts, so entries must stay in id
     * order. The field is static and not final, so every caller shares this one array.
     */
    static String[] sKeys = new String[]{
            "_all"};
  }
}
