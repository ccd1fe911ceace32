package me.simple.view;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int ngv_extra_strategy = 2130969812;
        public static final int ngv_four_strategy = 2130969813;
        public static final int ngv_itemGap = 2130969815;
        public static final int ngv_maxCount = 2130969816;
        public static final int ngv_single_strategy = 2130969821;
        public static final int ngv_spanCount = 2130969822;
        public static final int ngv_three_strategy = 2130969823;
        public static final int ngv_two_strategy = 2130969824;
        public static final int riv_border_color = 2130970065;
        public static final int riv_border_width = 2130970066;
        public static final int riv_corner_radius = 2130970067;
        public static final int riv_corner_radius_bottom_left = 2130970068;
        public static final int riv_corner_radius_bottom_right = 2130970069;
        public static final int riv_corner_radius_top_left = 2130970070;
        public static final int riv_corner_radius_top_right = 2130970071;
        public static final int riv_mutate_background = 2130970072;
        public static final int riv_oval = 2130970073;
        public static final int riv_tile_mode = 2130970074;
        public static final int riv_tile_mode_x = 2130970075;
        public static final int riv_tile_mode_y = 2130970076;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int ngv_sp_extra = 2131233459;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bili = 2131362085;
        public static final int clamp = 2131362375;
        public static final int custom = 2131362492;
        public static final int fill = 2131362694;
        public static final int hide = 2131362869;
        public static final int imageView = 2131362907;
        public static final int mirror = 2131364061;
        public static final int repeat = 2131364457;
        public static final int show = 2131364746;
        public static final int tvExtra = 2131365130;
        public static final int tvItem = 2131365138;
        public static final int usual = 2131365445;

        private id() {
        }
    }

    public static final class layout {
        public static final int ngv_item_extra = 2131559230;
        public static final int ngv_item_image = 2131559231;
        public static final int ngv_item_in_edit_mode = 2131559232;
        public static final int ngv_item_single = 2131559233;

        private layout() {
        }
    }

    public static final class string {
        public static final int define_roundedimageview = 2131886672;
        public static final int library_roundedimageview_author = 2131886943;
        public static final int library_roundedimageview_authorWebsite = 2131886944;
        public static final int library_roundedimageview_isOpenSource = 2131886945;
        public static final int library_roundedimageview_libraryDescription = 2131886946;
        public static final int library_roundedimageview_libraryName = 2131886947;
        public static final int library_roundedimageview_libraryVersion = 2131886948;
        public static final int library_roundedimageview_libraryWebsite = 2131886949;
        public static final int library_roundedimageview_licenseId = 2131886950;
        public static final int library_roundedimageview_repositoryLink = 2131886951;

        private string() {
        }
    }

    public static final class styleable {
        public static final int NineGridView_ngv_extra_strategy = 0;
        public static final int NineGridView_ngv_four_strategy = 1;
        public static final int NineGridView_ngv_gridSpacing = 2;
        public static final int NineGridView_ngv_itemGap = 3;
        public static final int NineGridView_ngv_maxCount = 4;
        public static final int NineGridView_ngv_maxSize = 5;
        public static final int NineGridView_ngv_mode = 6;
        public static final int NineGridView_ngv_singleImageRatio = 7;
        public static final int NineGridView_ngv_singleImageSize = 8;
        public static final int NineGridView_ngv_single_strategy = 9;
        public static final int NineGridView_ngv_spanCount = 10;
        public static final int NineGridView_ngv_three_strategy = 11;
        public static final int NineGridView_ngv_two_strategy = 12;
        public static final int[] NineGridView = {R.attr.ngv_extra_strategy, R.attr.ngv_four_strategy, 2130969814, R.attr.ngv_itemGap, R.attr.ngv_maxCount, 2130969817, 2130969818, 2130969819, 2130969820, R.attr.ngv_single_strategy, R.attr.ngv_spanCount, R.attr.ngv_three_strategy, R.attr.ngv_two_strategy};
        public static final int RoundedImageView_android_scaleType = 0;
        public static final int RoundedImageView_riv_border_color = 1;
        public static final int RoundedImageView_riv_border_width = 2;
        public static final int RoundedImageView_riv_corner_radius = 3;
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
        public static final int RoundedImageView_riv_corner_radius_top_left = 6;
        public static final int RoundedImageView_riv_corner_radius_top_right = 7;
        public static final int RoundedImageView_riv_mutate_background = 8;
        public static final int RoundedImageView_riv_oval = 9;
        public static final int RoundedImageView_riv_tile_mode = 10;
        public static final int RoundedImageView_riv_tile_mode_x = 11;
        public static final int RoundedImageView_riv_tile_mode_y = 12;
        public static final int[] RoundedImageView = {16843037, R.attr.riv_border_color, R.attr.riv_border_width, R.attr.riv_corner_radius, R.attr.riv_corner_radius_bottom_left, R.attr.riv_corner_radius_bottom_right, R.attr.riv_corner_radius_top_left, R.attr.riv_corner_radius_top_right, R.attr.riv_mutate_background, R.attr.riv_oval, R.attr.riv_tile_mode, R.attr.riv_tile_mode_x, R.attr.riv_tile_mode_y};

        private styleable() {
        }
    }
}
