/*
 * Reads and writes the reader's settings through SpHelper, using one shared instance obtained via
 * getInstance. Each setting is stored under its own key and has a default, which is returned until
 * the setting is first written. Page mode and page style are saved by enum name and read back with
 * valueOf, so a saved name that no longer matches a constant makes the getter throw
 * IllegalArgumentException.
 */
package store;

import com.soltavan.rosymance.utils.SpHelper;
import com.soltavan.rosymance.widget.page.PageMode;
import com.soltavan.rosymance.widget.page.PageStyle;

/**
 * The reader's saved settings: page mode, background, text size and spacing (sp), night mode,
 * brightness, full screen, volume-key paging and the text conversion choice.
 */
public class PageStyleManager {
    /**
     * Used both by getTextSize as the default and by isDefaultTextSize as the comparison value.
     */
    private static final int DEFAULT_TEXT_SIZE = 16;
    private static final PageStyleManager INSTANCE = new PageStyleManager();

    public static PageStyleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every access rather than kept in a field.
     */
    private SpHelper sp() {
        return SpHelper.getInstance();
    }

    public PageMode getPageMode() {
        // With nothing saved, the mode is SIMULATION.
        return PageMode.valueOf(sp().getString("read_page_mode", PageMode.SIMULATION.name()));
    }

    public void setPageMode(PageMode pageMode) {
        sp().putString("read_page_mode", pageMode.name());
    }

    public PageStyle getPageStyle() {
        return PageStyle.valueOf(sp().getString("read_page_style", PageStyle.BG_1.name()));
    }

    public void setPageStyle(PageStyle pageStyle) {
        sp().putString("read_page_style", pageStyle.name());
    }

    public int getTextSize() {
        return sp().getInt("read_text_size", DEFAULT_TEXT_SIZE);
    }

    public void setTextSize(int textSize) {
        sp().putInt("read_text_size", textSize);
    }

    /**
     * Also true when the user has explicitly saved 16, since only the value is compared and not
     * whether one was saved.
     */
    public boolean isDefaultTextSize() {
        return getTextSize() == DEFAULT_TEXT_SIZE;
    }

    public int getTextSpacing() {
        // The literal 16 is separate from DEFAULT_TEXT_SIZE, so changing that constant leaves this
        // default as it is.
        return sp().getInt("read_text_spacing", 16);
    }

    public void setTextSpacing(int textSpacing) {
        sp().putInt("read_text_spacing", textSpacing);
    }

    public boolean isNightMode() {
        return sp().getBoolean("read_night_mode", false);
    }

    public void setNightMode(boolean nightMode) {
        sp().putBoolean("read_night_mode", nightMode);
    }

    public int getBrightness() {
        // Manual brightness defaults to 128, and automatic brightness defaults to on.
        return sp().getInt("read_brightness", 128);
    }

    public void setBrightness(int brightness) {
        sp().putInt("read_brightness", brightness);
    }

    public boolean isAutoBrightness() {
        return sp().getBoolean("read_auto_brightness", true);
    }

    public void setAutoBrightness(boolean autoBrightness) {
        sp().putBoolean("read_auto_brightness", autoBrightness);
    }

    public boolean isFullScreen() {
        return sp().getBoolean("read_full_screen", false);
    }

    public void setFullScreen(boolean fullScreen) {
        sp().putBoolean("read_full_screen", fullScreen);
    }

    public boolean isVolumeTurnPage() {
        return sp().getBoolean("read_volume_turn_page", false);
    }

    public void setVolumeTurnPage(boolean volumeTurnPage) {
        sp().putBoolean("read_volume_turn_page", volumeTurnPage);
    }

    /**
     * The text conversion choice: a position in convert_type_entries.
     */
    public int getSelectedPosition() {
        // Position 0, the first entry, applies until a choice is saved.
        return sp().getInt("read_convert_type", 0);
    }

    public void setSelectedPosition(int position) {
        sp().putInt("read_convert_type", position);
    }
}
