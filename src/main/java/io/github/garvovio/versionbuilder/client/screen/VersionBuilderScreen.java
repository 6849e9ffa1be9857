/*
 * Runs a client-side screen where the player switches catalog features on and off, searches,
 * filters and sorts them, tunes a minecart speed and reads a summary of the resulting build. The
 * enabledState map is the single record of what is on. Every change goes through
 * syncRuntimeSelections, which pushes the set to VersionBuilderRuntimeState, saves it with
 * VersionBuilderProfileStore and resyncs packs; refreshFilteredFeatures then rebuilds the visible
 * list. layout() recomputes all geometry on every draw, click and scroll, so drawing and
 * hit-testing of rows, switches and chips must stay identical. Some toggles first open a modal
 * prompt, and the change is applied only when the prompt is answered.
 */
package io.github.garvovio.versionbuilder.client.screen;

import io.github.garvovio.versionbuilder.VersionBuilderMinecartSettings;
import io.github.garvovio.versionbuilder.VersionBuilderProfileStore;
import io.github.garvovio.versionbuilder.VersionBuilderRuntimeState;
import io.github.garvovio.versionbuilder.client.VersionBuilderClientPacks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class VersionBuilderScreen extends class_437 {
    /**
     * ARGB colors for the default palette; interpolateColor reads them as alpha, red, green and
     * blue bytes. Most drawing goes through the accessor methods near the end, which swap in other
     * values while old_panorama is enabled. renderSummary passes TEXT_MUTED, TEXT_WARNING and
     * TEXT_ERROR directly, so those keep these values in both palettes.
     * filterChipCountBackgroundColor also reuses SCROLLBAR_TRACK for inactive chips.
     */
    private static final int PAGE_BACKGROUND_TOP = -15854567;
    private static final int PAGE_BACKGROUND_BOTTOM = -14998485;
    private static final int PANEL_BACKGROUND = -871294686;
    private static final int PANEL_BORDER = -13483700;
    private static final int ROW_BACKGROUND = -870899413;
    private static final int ROW_BACKGROUND_HOVERED = -870503882;
    private static final int TEXT_PRIMARY = -1510924;
    private static final int TEXT_MUTED = -5917251;
    private static final int TEXT_WARNING = -804774;
    private static final int TEXT_ERROR = -33163;
    private static final int SWITCH_ON = -10506393;
    private static final int SWITCH_OFF = -10063494;
    private static final int FILTER_SECTION_BACKGROUND = -1441522395;
    private static final int SCROLLBAR_TRACK = 1714569548;
    private static final int SCROLLBAR_THUMB = -863069019;

    /**
     * Screen handed to field_22787.method_1507 by method_25419 when this one closes.
     */
    private final class_437 parent;
    /**
     * Catalog list taken once in the constructor. Summary counts, animation updates, filtering and
     * the info lines all read this full list, not the filtered one.
     */
    private final List<ComposerFeature> allFeatures;
    /**
     * Feature id to on/off: the working copy that syncRuntimeSelections publishes. Keys start as
     * the catalog ids, but resetAllFeatures can add default ids the catalog lacks. isEnabled
     * treats any missing id as off.
     */
    private final Map<String, Boolean> enabledState = new HashMap<>();

    private class_342 searchBox;
    private class_4185 resetButton;
    private class_4185 presetsButton;
    private class_4185 clearFiltersButton;
    private class_4185 debugButton;
    private class_4185 filterDrawerButton;
    private class_4185 minecartSpeedDownButton;
    private class_4185 minecartSpeedResetButton;
    private class_4185 minecartSpeedUpButton;
    private class_4185 sortButton;
    private class_342 minecartSpeedBox;
    /**
     * Result of the last refreshFilteredFeatures call. It stays empty until method_25426 first
     * calls that method.
     */
    private List<ComposerFeature> filteredFeatures = List.of();
    /**
     * Index of the first row in the side-by-side list: the target that the eased offset
     * approaches. refreshFilteredFeatures forces it to zero in the stacked layout.
     */
    private int scrollOffset;
    /**
     * Pixel offset of the whole stacked body, list plus summary. It is forced to zero in the
     * side-by-side layout.
     */
    private int bodyScrollOffset;
    /**
     * Eased values that are actually drawn, trailing the two targets above.
     * handleFeatureToggleClick reads them too, so a click hits the row where it is drawn
     * mid-animation.
     */
    private double renderedScrollOffset;
    private double renderedBodyScrollOffset;
    /**
     * filtersOpen changes layout().panelTop, so it moves the list, its header and the
     * clear-filters button.
     */
    private boolean filtersOpen;
    private boolean debugPanelOpen;
    /**
     * A negative value means there is no previous timestamp. The next advanceAnimations then snaps
     * the eased offsets to their targets instead of animating from a stale time; method_25426 sets
     * it back to -1.
     */
    private long lastAnimationTimeNanos = -1L;
    private SortMode sortMode = SortMode.ALPHABETICAL;
    /**
     * Active chips. EnumSet iterates in declaration order, so quickFilterSummary lists filters in
     * enum order, not in the order they were clicked.
     */
    private final EnumSet<QuickFilter> activeQuickFilters = EnumSet.noneOf(QuickFilter.class);
    /**
     * Linear 0..1 position of each switch. advanceAnimations moves it toward 1 or 0, and it is
     * eased only when drawn.
     */
    private final Map<String, Float> toggleAnimationProgress = new HashMap<>();

    /**
     * The three modal prompts. Each opener clears the prompts it could overlap. method_25402
     * checks reset, then style, then conflict, and the first non-null prompt consumes every click.
     * method_25394 draws them in the same order.
     */
    private ConflictPrompt conflictPrompt;
    private ResetPrompt resetPrompt;
    private StyleRecommendationPrompt styleRecommendationPrompt;

    /**
     * Copies the runtime's enabled set into enabledState for each catalog feature. Ids enabled at
     * runtime but absent from the catalog do not become keys here.
     */
    public VersionBuilderScreen(class_437 parent) {
        super(class_2561.method_43470("Version Builder"));
        this.parent = parent;
        this.allFeatures = FeatureCatalog.latestTargetFeatures();

        Set<String> activeFeatures = VersionBuilderRuntimeState.enabledFeatures();
        for (ComposerFeature feature : allFeatures) {
            boolean enabled = activeFeatures.contains(feature.id());
            this.enabledState.put(feature.id(), enabled);
            // Each switch starts at its end position, so nothing animates when the screen opens.
            this.toggleAnimationProgress.put(feature.id(), enabled ? 1.0F : 0.0F);
        }
    }

    /**
     * Creates every widget from a single layout() result, so their positions stay as computed here
     * until this method runs again. Only the clear-filters button is given a new y later, by
     * updateFilterControls. The action row is laid out right to left from the content edge.
     */
    @Override
    protected void method_25426() {
        Layout layout = this.layout();

        // At a field_22789 of 854 the layout gives margin 22 and contentWidth 810. That makes
        // contentRight 832, with Done at 752, Presets at 658 and Reset at 534. headerTextMaxWidth
        // repeats this arithmetic and must change with it.
        int gap = 6;
        int contentLeft = layout.margin();
        int contentWidth = layout.contentWidth();
        int contentRight = contentLeft + contentWidth;
        int doneWidth = layout.compact() ? 64 : 80;
        int presetsWidth = layout.compact() ? 76 : 88;
        int resetWidth = layout.compact() ? 96 : 118;
        int doneX = contentRight - doneWidth;
        int presetsX = doneX - gap - presetsWidth;
        int resetX = presetsX - gap - resetWidth;

        // The handler ignores clicks when nothing differs from the defaults;
        // updateResetButtonState also sets the button's field_22763 from that same test. It clears
        // the other two prompts so that only the reset prompt takes clicks.
        this.resetButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset"), button -> {
            if (!this.differsFromDefaults()) {
                return;
            }
            this.conflictPrompt = null;
            this.styleRecommendationPrompt = null;
            // The box is centered, at most 340 wide and at least 20 pixels in from each side of
            // field_22789. renderResetPrompt recomputes the same box.
            int boxWidth = Math.min(340, this.field_22789 - 40);
            int boxHeight = 126;
            int boxX = (this.field_22789 - boxWidth) / 2;
            int boxY = (this.field_22790 - boxHeight) / 2;
            // The confirm and cancel origins are stored once. renderResetPrompt and method_25402
            // both use them with widths 112 and 88, so those widths must match in both places.
            this.resetPrompt = new ResetPrompt(
                    "Reset this build to the vanilla 1.21.11 baseline? This restores default copper blocks, copper gear, and modern mob egg visuals.",
                    new int[] {boxX + 12, boxY + 88},
                    new int[] {boxX + 132, boxY + 88}
            );
        }).method_46434(resetX, layout.actionY(), resetWidth, 20).method_46431());

        this.presetsButton = this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Presets"),
                button -> {
                    // When field_22787 is null the button does nothing.
                    if (this.field_22787 != null) {
                        this.field_22787.method_1507(new VersionBuilderPresetsScreen(this));
                    }
                }
        ).method_46434(presetsX, layout.actionY(), presetsWidth, 20).method_46431());

        this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Done"),
                button -> this.method_25419()
        ).method_46434(doneX, layout.actionY(), doneWidth, 20).method_46431());

        // Non-compact example at contentWidth 810: the base button is 102 wide at 22. The search
        // box starts at 130 and is max(120, 810 - 108) = 702 wide.
        int baseWidth = layout.compact() ? 88 : 102;
        int searchX = contentLeft + baseWidth + gap;
        int searchWidth = Math.max(120, contentWidth - baseWidth - gap);
        class_4185 baseVersionButton = class_4185.method_46430(
                class_2561.method_43470("Base: 1.21.11"),
                button -> {
                }
        ).method_46434(contentLeft, layout.controlRowOneY(), baseWidth, 20).method_46431();
        // Display-only: its handler is empty, and field_22763 is set to false before the button is
        // added.
        baseVersionButton.field_22763 = false;
        this.method_37063(baseVersionButton);

        this.searchBox = new class_342(this.field_22793, searchX, layout.controlRowOneY(), searchWidth, 20, class_2561.method_43470("Search features"));
        this.searchBox.method_47404(class_2561.method_43470("Search toggles, tags, or descriptions"));
        // Any edit returns the list to its first row before refiltering, so a shorter result is
        // not left scrolled past its end.
        this.searchBox.method_1863(value -> {
            this.scrollOffset = 0;
            this.refreshFilteredFeatures();
        });
        this.method_37063(this.searchBox);

        // At contentWidth 810 the filter button is min(102, max(74, 270)) = 102 wide and Info is
        // 52. Sort gets max(72, 810 - 102 - 52 - 12) = 644. Info then sits at 672 and the filter
        // button at 730, which keeps the 6-pixel gap.
        int filterWidth = Math.min(layout.compact() ? 88 : 102, Math.max(74, contentWidth / 3));
        int debugWidth = layout.compact() ? 44 : 52;
        int sortWidth = Math.max(72, contentWidth - filterWidth - debugWidth - (gap * 2));
        this.sortButton = this.method_37063(class_4185.method_46430(
                this.sortLabel(),
                button -> {
                    // Cycles the sort mode, hands the button its new label and refilters, which
                    // re-sorts. The scroll offset is kept and only clamped.
                    this.sortMode = this.sortMode.next();
                    button.method_25355(this.sortLabel());
                    this.refreshFilteredFeatures();
                }
        ).method_46434(contentLeft, layout.controlRowTwoY(), sortWidth, 20).method_46431());
        // Only flips the flag. While it is set, method_25402 routes clicks to
        // handleDebugPanelClick, which consumes all of them.
        this.debugButton = this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Info"),
                button -> this.debugPanelOpen = !this.debugPanelOpen
        ).method_46434(contentLeft + sortWidth + gap, layout.controlRowTwoY(), debugWidth, 20).method_46431());
        this.filterDrawerButton = this.method_37063(class_4185.method_46430(
                this.filterDrawerLabel(),
                button -> {
                    // Opening or closing the drawer moves panelTop. updateFilterControls therefore
                    // repositions the clear button, and refiltering reclamps scroll against the
                    // new list height.
                    this.filtersOpen = !this.filtersOpen;
                    button.method_25355(this.filterDrawerLabel());
                    this.updateFilterControls();
                    this.refreshFilteredFeatures();
                }
        ).method_46434(contentRight - filterWidth, layout.controlRowTwoY(), filterWidth, 20).method_46431());

        // Non-compact example: the label area is 112 wide and the minus button sits at 134. The
        // text box is at 160 (64 wide), plus is at 230 and Default at 256 (64 wide). The row ends
        // at 320, and renderMinecartSettings starts its hint at 328.
        int speedLabelWidth = layout.compact() ? 88 : 112;
        int speedButtonWidth = 20;
        int speedInputWidth = layout.compact() ? 54 : 64;
        int speedResetWidth = layout.compact() ? 52 : 64;
        int speedRowX = contentLeft;
        int speedRowY = layout.minecartRowY();
        // Steps of 8 go through adjustMinecartSpeed, which also rewrites the text box.
        this.minecartSpeedDownButton = this.method_37063(class_4185.method_46430(
                class_2561.method_43470("-"),
                button -> this.adjustMinecartSpeed(-8)
        ).method_46434(speedRowX + speedLabelWidth, speedRowY, speedButtonWidth, 20).method_46431());
        this.minecartSpeedBox = new class_342(
                this.field_22793,
                speedRowX + speedLabelWidth + speedButtonWidth + gap,
                speedRowY,
                speedInputWidth,
                20,
                class_2561.method_43470("Minecart speed")
        );
        this.minecartSpeedBox.method_47404(class_2561.method_43470("8"));
        this.minecartSpeedBox.method_1880(4);
        // The predicate passed to method_1890 is true only for blank or all-digit text.
        // handleMinecartSpeedInput skips blank text, and method_25394 refills it later.
        this.minecartSpeedBox.method_1890(value -> value.isBlank() || value.chars().allMatch(Character::isDigit));
        this.minecartSpeedBox.method_1863(this::handleMinecartSpeedInput);
        this.minecartSpeedBox.method_1852(Integer.toString(VersionBuilderRuntimeState.minecartMaxSpeed()));
        this.method_37063(this.minecartSpeedBox);
        this.minecartSpeedUpButton = this.method_37063(class_4185.method_46430(
                class_2561.method_43470("+"),
                button -> this.adjustMinecartSpeed(8)
        ).method_46434(this.minecartSpeedBox.method_46426() + speedInputWidth + gap, speedRowY, speedButtonWidth, 20).method_46431());
        // Restores the runtime default and rewrites the box. updateMinecartControls sets this
        // button's field_22763 only while the speed differs from that default.
        this.minecartSpeedResetButton = this.method_37063(class_4185.method_46430(
                class_2561.method_43470("Default"),
                button -> this.setMinecartSpeed(VersionBuilderRuntimeState.defaultMinecartMaxSpeed(), true)
        ).method_46434(this.minecartSpeedUpButton.method_46426() + speedButtonWidth + gap, speedRowY, speedResetWidth, 20).method_46431());

        // The width is capped at 112 (96 compact) with a floor of 76. The button sits 3 pixels
        // into the drawer header and is 16 high. updateFilterControls sets its field_22764 from
        // filtersOpen.
        int clearWidth = Math.min(layout.compact() ? 96 : 112, Math.max(76, contentWidth / 3));
        this.clearFiltersButton = this.method_37063(class_4185.method_46430(
                this.clearFiltersLabel(),
                button -> {
                    // Empties the chip set and hands the button the plain "Clear Filters" label.
                    // Refiltering then sets its field_22763 false again through
                    // updateFilterControls.
                    this.activeQuickFilters.clear();
                    button.method_25355(this.clearFiltersLabel());
                    this.refreshFilteredFeatures();
                }
        ).method_46434(contentRight - clearWidth, layout.filterSectionY() + 3, clearWidth, 16).method_46431());

        // refreshFilteredFeatures runs first because it also sets the reset, minecart and filter
        // widget states. The eased offsets are then snapped to their targets, so rebuilding the
        // widgets does not start a scroll animation.
        this.refreshFilteredFeatures();
        this.updateMinecartControls();
        this.renderedScrollOffset = this.scrollOffset;
        this.renderedBodyScrollOffset = this.bodyScrollOffset;
        this.lastAnimationTimeNanos = -1L;
    }

    /**
     * Draw order: background and panels, header and minecart label, filter drawer, list and
     * summary, then super.method_25394, then the overlays, so they cover what super drew.
     * advanceAnimations runs first, so everything in this call uses the same eased values.
     */
    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        Layout layout = this.layout();
        this.advanceAnimations(layout);
        this.renderPanels(guiGraphics, layout);
        this.renderHeader(guiGraphics, layout);
        this.renderMinecartSettings(guiGraphics, layout);
        if (this.filtersOpen) {
            this.renderFilterSection(guiGraphics, layout);
        }
        this.renderListHeader(guiGraphics, layout);
        this.renderScrollableBody(guiGraphics, layout, mouseX, mouseY);
        // When the speed box reports false from method_25370 and holds blank text, it is refilled
        // with the current runtime speed, so a cleared box does not stay empty.
        if (this.minecartSpeedBox != null && !this.minecartSpeedBox.method_25370() && this.minecartSpeedBox.method_1882().isBlank()) {
            this.syncMinecartSpeedBoxValue();
        }

        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        if (this.debugPanelOpen) {
            this.renderDebugPanel(guiGraphics, mouseX, mouseY);
        }
        if (this.resetPrompt != null) {
            this.renderResetPrompt(guiGraphics, mouseX, mouseY);
        }
        if (this.styleRecommendationPrompt != null) {
            this.renderStyleRecommendationPrompt(guiGraphics, mouseX, mouseY);
        }
        if (this.conflictPrompt != null) {
            this.renderConflictPrompt(guiGraphics, mouseX, mouseY);
        }
    }

    /**
     * The full-screen gradient is drawn first. In the side-by-side layout both panels are drawn
     * here at fixed positions. In the stacked layout renderScrollableBody draws them inside its
     * clip, with the scroll offset applied.
     */
    private void renderPanels(class_332 guiGraphics, Layout layout) {
        guiGraphics.method_25296(0, 0, this.field_22789, this.field_22790, this.pageBackgroundTopColor(), this.pageBackgroundBottomColor());
        if (!layout.stacked()) {
            this.drawPanel(guiGraphics, layout.listX(), layout.listY(), layout.listWidth(), layout.listHeight());
            this.drawPanel(guiGraphics, layout.summaryX(), layout.summaryY(), layout.summaryWidth(), layout.summaryHeight());
        }
    }

    /**
     * Title and subtitle are trimmed to the width left of the Reset button, as computed by
     * headerTextMaxWidth.
     */
    private void renderHeader(class_332 guiGraphics, Layout layout) {
        int headerTextMaxWidth = this.headerTextMaxWidth(layout);
        guiGraphics.method_51433(this.field_22793, this.fitText(this.field_22785.getString(), headerTextMaxWidth), layout.margin(), layout.titleY(), this.primaryTextColor(), false);
        String subtitle = layout.compact()
                ? "Base version plus toggles."
                : "Modern-first composer shell for Minecraft 1.21.11.";
        if (this.oldUiIconsEnabled()) {
            subtitle += " Legacy UI active.";
        }
        guiGraphics.method_51433(this.field_22793, this.fitText(subtitle, headerTextMaxWidth), layout.margin(), layout.subtitleY(), this.mutedTextColor(), false);
    }

    private void renderListHeader(class_332 guiGraphics, Layout layout) {
        String listLabel = "Toggles";
        // With the drawer open, the label sits 4 pixels below the drawer; otherwise it sits 14
        // pixels above panelTop. In the stacked layout this header does not scroll with the body.
        int listHeaderY = this.filtersOpen
                ? layout.filterSectionY() + this.filterSectionHeight(layout) + 4
                : layout.panelTop() - 14;
        guiGraphics.method_51433(this.field_22793, listLabel, layout.listX(), listHeaderY, this.primaryTextColor(), false);
        // Example: "12 shown | Items, Enabled | Sort: A-Z". The count comes from the filtered
        // list, not the catalog.
        String metaText = this.filteredFeatures.size() + " shown";
        if (!this.activeQuickFilters.isEmpty()) {
            metaText += " | " + this.quickFilterSummary();
        }
        metaText += " | Sort: " + this.sortMode.label;
        // The meta text gets whatever list width remains after the label and 22 pixels of padding,
        // never less than 40.
        int metaWidth = Math.max(40, layout.listWidth() - this.field_22793.method_1727(listLabel) - 22);
        guiGraphics.method_51433(this.field_22793, this.fitText(metaText, metaWidth), layout.listX() + this.field_22793.method_1727(listLabel) + 10, listHeaderY, this.mutedTextColor(), false);
    }

    /**
     * Advances the eased scroll and switch positions by the time since the previous call. The
     * first call after the sentinel only records the time and snaps both offsets, because there is
     * no valid interval yet.
     */
    private void advanceAnimations(Layout layout) {
        long now = System.nanoTime();
        if (this.lastAnimationTimeNanos < 0L) {
            this.lastAnimationTimeNanos = now;
            this.renderedScrollOffset = this.scrollOffset;
            this.renderedBodyScrollOffset = this.bodyScrollOffset;
            return;
        }

        // The interval is clamped to 1–50 ms, so a long pause cannot make everything jump, and a
        // zero interval still moves things a little. At 60 calls per second the interval is about
        // 0.0167 s.
        double deltaSeconds = Math.min(0.050D, Math.max(0.001D, (now - this.lastAnimationTimeNanos) / 1_000_000_000D));
        this.lastAnimationTimeNanos = now;

        // Only the offset used by the current layout mode animates. The other is pinned to zero,
        // so a change of mode starts from zero.
        if (layout.stacked()) {
            this.renderedBodyScrollOffset = this.smoothApproach(this.renderedBodyScrollOffset, this.bodyScrollOffset, deltaSeconds, 28.0D);
            this.renderedScrollOffset = 0.0D;
        } else {
            this.renderedScrollOffset = this.smoothApproach(this.renderedScrollOffset, this.scrollOffset, deltaSeconds, 34.0D);
            this.renderedBodyScrollOffset = 0.0D;
        }

        for (ComposerFeature feature : this.allFeatures) {
            // Switches move toward the current state on every call, so any code that changes
            // enabledState animates automatically.
            float target = this.isEnabled(feature.id()) ? 1.0F : 0.0F;
            float current = this.toggleAnimationProgress.getOrDefault(feature.id(), target);
            float smoothed = (float) this.smoothApproach(current, target, deltaSeconds, 28.0D);
            // Values within 0.002 of the end are snapped, so the map settles at exactly 0 or 1.
            if (Math.abs(smoothed - target) < 0.002F) {
                smoothed = target;
            }
            this.toggleAnimationProgress.put(feature.id(), smoothed);
        }
    }

    /**
     * Exponential approach: each call closes a fraction 1 - e^(-sharpness * dt) of the remaining
     * gap. With sharpness 34 and dt 1/60 s the fraction is about 0.43, so an offset going from 0
     * to 10 reaches about 4.3, then about 6.8. At the 0.05 s cap with sharpness 28 the fraction is
     * about 0.75. Gaps under 0.001 return the target directly.
     */
    private double smoothApproach(double current, double target, double deltaSeconds, double sharpness) {
        if (Math.abs(target - current) < 0.001D) {
            return target;
        }
        double blend = 1.0D - Math.exp(-sharpness * deltaSeconds);
        return current + ((target - current) * blend);
    }

    /**
     * Falls back to the feature's current state when an id has no progress entry.
     */
    private float toggleVisualProgress(String featureId) {
        return this.easeOutCubic(this.toggleAnimationProgress.getOrDefault(featureId, this.isEnabled(featureId) ? 1.0F : 0.0F));
    }

    /**
     * Ease-out cubic: fast at the start, slow near the end. An input of 0.5 becomes 1 - 0.5^3 =
     * 0.875, and 0 and 1 map to themselves.
     */
    private float easeOutCubic(float value) {
        float inverse = 1.0F - value;
        return 1.0F - (inverse * inverse * inverse);
    }

    /**
     * The label row appears only while snapshot_minecart_mechanics is enabled, matching
     * updateMinecartControls and the extra row layout() adds. Compact layouts skip the hint text.
     */
    private void renderMinecartSettings(class_332 guiGraphics, Layout layout) {
        if (!this.shouldShowMinecartControls()) {
            return;
        }

        int labelY = layout.minecartRowY() + 6;
        guiGraphics.method_51433(this.field_22793, "Minecart Speed", layout.margin(), labelY, this.primaryTextColor(), false);
        if (!layout.compact()) {
            // The hint starts 8 pixels after the Default button's right edge and takes whatever
            // width is left, at least 60.
            int hintX = this.minecartSpeedResetButton == null
                    ? layout.margin() + 96
                    : this.minecartSpeedResetButton.method_46426() + this.minecartSpeedResetButton.method_25368() + 8;
            int hintWidth = Math.max(60, layout.margin() + layout.contentWidth() - hintX);
            guiGraphics.method_51433(this.field_22793, this.fitText("Applies to vanilla minecartMaxSpeed while Snapshot Minecart Mechanics is enabled.", hintWidth), hintX, labelY, this.mutedTextColor(), false);
        }
    }

    /**
     * Dims the whole screen, draws the panel, then draws as many state lines as fit. It is drawn
     * after super.method_25394, so it covers the widgets.
     */
    private void renderDebugPanel(class_332 guiGraphics, int mouseX, int mouseY) {
        DebugPanelLayout panel = this.debugPanelLayout();

        guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xA0000000);
        this.drawPanel(guiGraphics, panel.x(), panel.y(), panel.width(), panel.height());
        guiGraphics.method_51433(this.field_22793, "Builder State", panel.x() + 12, panel.y() + 12, this.primaryTextColor(), false);
        guiGraphics.method_51433(this.field_22793, "Tucked-away runtime view for sanity checks.", panel.x() + 12, panel.y() + 24, this.mutedTextColor(), false);
        this.drawDialogButton(guiGraphics, panel.closeX(), panel.closeY(), 20, 20, "X", mouseX, mouseY);

        int lineY = panel.y() + 50;
        int lineHeight = 12;
        int lineWidth = panel.width() - 24;
        for (String line : this.debugLines()) {
            // A line that would start within 16 pixels of the panel bottom is dropped, along with
            // all lines after it.
            if (lineY > panel.y() + panel.height() - 16) {
                break;
            }
            guiGraphics.method_51433(this.field_22793, this.fitText(line, lineWidth), panel.x() + 12, lineY, this.mutedTextColor(), false);
            lineY += lineHeight;
        }
    }

    /**
     * Side-by-side: list and summary are drawn in place, and the list does its own clipping.
     * Stacked: both panels scroll together as one body, clipped to panelTop..panelBottom, and a
     * scrollbar is drawn outside the clip.
     */
    private void renderScrollableBody(class_332 guiGraphics, Layout layout, int mouseX, int mouseY) {
        if (!layout.stacked()) {
            this.renderFeatureList(guiGraphics, layout, mouseX, mouseY);
            this.renderSummary(guiGraphics, layout);
            return;
        }

        int viewportX = layout.margin();
        int viewportY = layout.panelTop();
        int viewportWidth = layout.contentWidth();
        int viewportHeight = layout.panelBottom() - layout.panelTop();
        // Rounded once and used for both panels, so they move by the same whole-pixel amount.
        int visualBodyScroll = (int) Math.round(this.renderedBodyScrollOffset);

        // This method_44379 call is matched by method_44380 before the scrollbar is drawn.
        // renderFeatureList skips its own method_44379 in this layout.
        guiGraphics.method_44379(viewportX, viewportY, viewportX + viewportWidth, viewportY + viewportHeight);
        this.drawPanel(guiGraphics, layout.listX(), layout.listY() - visualBodyScroll, layout.listWidth(), layout.listHeight());
        this.drawPanel(guiGraphics, layout.summaryX(), layout.summaryY() - visualBodyScroll, layout.summaryWidth(), layout.summaryHeight());
        this.renderFeatureList(guiGraphics, layout, mouseX, mouseY);
        this.renderSummary(guiGraphics, layout);
        guiGraphics.method_44380();

        this.renderBodyScrollbar(guiGraphics, layout);
    }

    /**
     * Draws the drawer background and a one-pixel border, then a header and one chip per
     * QuickFilter. Chips are placed by filterBounds, which handleQuickFilterClick also uses.
     */
    private void renderFilterSection(class_332 guiGraphics, Layout layout) {
        int x = layout.margin();
        int y = layout.filterSectionY();
        int width = layout.contentWidth();
        int height = this.filterSectionHeight(layout);
        guiGraphics.method_25294(x, y, x + width, y + height, this.filterSectionBackgroundColor());
        guiGraphics.method_25294(x, y, x + width, y + 1, this.panelBorderColor());
        guiGraphics.method_25294(x, y + height - 1, x + width, y + height, this.panelBorderColor());
        guiGraphics.method_25294(x, y, x + 1, y + height, this.panelBorderColor());
        guiGraphics.method_25294(x + width - 1, y, x + width, y + height, this.panelBorderColor());

        String filterHeader = this.activeQuickFilters.isEmpty()
                ? "Filter by"
                : "Filter by  |  " + this.activeQuickFilters.size() + " active";
        guiGraphics.method_51433(this.field_22793, this.fitText(filterHeader, width - 12), x + 6, y + 4, this.mutedTextColor(), false);
        for (QuickFilter filter : QuickFilter.values()) {
            int[] bounds = this.filterBounds(layout, filter);
            this.renderFilterChip(guiGraphics, bounds[0], bounds[1], bounds[2], bounds[3], filter, this.activeQuickFilters.contains(filter));
        }
    }

    /**
     * Side-by-side: draws only the visible rows, starting at the eased first row and offset by its
     * fraction. Stacked: draws every filtered row shifted up by the body offset and relies on the
     * outer clip.
     */
    private void renderFeatureList(class_332 guiGraphics, Layout layout, int mouseX, int mouseY) {
        int visualBodyScroll = layout.stacked() ? (int) Math.round(this.renderedBodyScrollOffset) : 0;
        int start = 0;
        int end = this.filteredFeatures.size();
        double visualScrollRows = 0.0D;
        double partialRow = 0.0D;
        if (!layout.stacked()) {
            // Rows that fit above the 16-pixel footer, at least 1. With listHeight 344 and
            // rowHeight 48 that is (344 - 16) / 48 = 6.
            int visibleRows = Math.max(1, (layout.listHeight() - 16) / layout.rowHeight());
            visualScrollRows = Math.max(0.0D, this.renderedScrollOffset);
            start = Math.max(0, (int) Math.floor(visualScrollRows));
            partialRow = visualScrollRows - start;
            // One extra row is drawn, because a fractional offset leaves part of a further row
            // visible.
            end = Math.min(this.filteredFeatures.size(), start + visibleRows + 1);
        }

        if (this.filteredFeatures.isEmpty()) {
            // In the stacked layout the empty message scrolls with the body.
            int emptyY = layout.stacked() ? layout.listY() + 12 - visualBodyScroll : layout.listY() + 12;
            guiGraphics.method_51433(this.field_22793, "No features match the current search and filters.", layout.listX() + 12, emptyY, this.mutedTextColor(), false);
            return;
        }

        if (!layout.stacked()) {
            // The clip stops 16 pixels above the list bottom, so rows cannot cover the pagination
            // line.
            guiGraphics.method_44379(
                    layout.listX() + 1,
                    layout.listY() + 1,
                    layout.listX() + layout.listWidth() - 1,
                    layout.listY() + layout.listHeight() - 16
            );
        }

        for (int i = start; i < end; i++) {
            ComposerFeature feature = this.filteredFeatures.get(i);
            int rowIndex = i - start;
            // Side-by-side example: an eased offset of 2.4 gives start 2 and partialRow 0.4. The
            // first drawn row (index 2) then has top listY + 6 - round(0.4 * 48) = listY - 13 and
            // is partly clipped.
            int top = layout.stacked()
                    ? layout.listY() + 6 + (rowIndex * layout.rowHeight()) - visualBodyScroll
                    : layout.listY() + 6 + (int) Math.round((rowIndex - partialRow) * layout.rowHeight());
            // The hover area spans the row minus its 8-pixel side insets and the 4-pixel gap below
            // it.
            boolean hovered = mouseX >= layout.listX() + 8
                    && mouseX <= layout.listX() + layout.listWidth() - 8
                    && mouseY >= top
                    && mouseY <= top + layout.rowHeight() - 4;
            this.renderFeatureRow(guiGraphics, feature, layout, layout.listX() + 8, top, layout.listWidth() - 16, layout.rowHeight() - 4, hovered);
        }

        if (!layout.stacked()) {
            guiGraphics.method_44380();
        }

        // Side-by-side pagination uses the target scrollOffset, not the eased one: with
        // scrollOffset 2, 6 visible rows and 20 features it reads "3-8 of 20". The stacked layout
        // shows only the total.
        String pagination = layout.stacked()
                ? this.filteredFeatures.size() + " features"
                : (this.scrollOffset + 1) + "-" + Math.min(this.filteredFeatures.size(), this.scrollOffset + Math.max(1, (layout.listHeight() - 16) / layout.rowHeight())) + " of " + this.filteredFeatures.size();
        int paginationY = layout.listY() + layout.listHeight() - 12 - visualBodyScroll;
        guiGraphics.method_51433(
                this.field_22793,
                pagination,
                layout.listX() + 12,
                paginationY,
                this.mutedTextColor(),
                false
        );
    }

    /**
     * Draws the row background with top and bottom borders, then the name and description trimmed
     * to the space left of the switch, a badge line along the bottom, and finally the switch.
     */
    private void renderFeatureRow(class_332 guiGraphics, ComposerFeature feature, Layout layout, int x, int y, int width, int height, boolean hovered) {
        int rowColor = this.rowBackgroundColor(hovered);
        guiGraphics.method_25294(x, y, x + width, y + height, rowColor);
        guiGraphics.method_25294(x, y, x + width, y + 1, this.panelBorderColor());
        guiGraphics.method_25294(x, y + height - 1, x + width, y + height, this.panelBorderColor());

        // The switch is 46 by 16, 8 pixels in from the row's right edge and 6 pixels down.
        // handleFeatureToggleClick repeats these numbers for hit-testing, so change both together.
        int toggleWidth = 46;
        int toggleHeight = 16;
        int toggleX = x + width - toggleWidth - 8;
        int toggleY = y + 6;
        int textX = x + 8;
        int textWidth = Math.max(50, toggleX - textX - 8);

        guiGraphics.method_51433(this.field_22793, this.fitText(feature.name(), textWidth), textX, y + 4, this.primaryTextColor(), false);
        guiGraphics.method_51433(this.field_22793, this.fitText(feature.description(), textWidth), textX, y + 14, this.mutedTextColor(), false);

        int badgeX = textX;
        int badgeY = y + height - 13;
        // Each drawBadge call returns the next x. Once a badge does not fit before toggleX - 6,
        // the returned x is past that limit, so every later badge is skipped too.
        badgeX = this.drawBadge(guiGraphics, badgeX, badgeY, feature.syncType().label(), feature.syncType().color(), toggleX - 6);
        badgeX = this.drawBadge(guiGraphics, badgeX, badgeY, feature.supportType().label(), feature.supportType().color(), toggleX - 6);
        if (feature.requiresNewWorld()) {
            badgeX = this.drawBadge(guiGraphics, badgeX, badgeY, "New Chunks", -4622035, toggleX - 6);
        }
        if (this.removesContent(feature)) {
            badgeX = this.drawBadge(guiGraphics, badgeX, badgeY, "Removes Items", -6601403, toggleX - 6);
        }
        if (this.requiresWorldReload(feature)) {
            badgeX = this.drawBadge(guiGraphics, badgeX, badgeY, "Reload World", -7640536, toggleX - 6);
        }
        if (feature.experimental()) {
            badgeX = this.drawBadge(guiGraphics, badgeX, badgeY, "Experimental", -8037962, toggleX - 6);
        }
        if (!feature.compatible()) {
            this.drawBadge(guiGraphics, badgeX, badgeY, "Unsupported", -7718592, toggleX - 6);
        }

        this.renderFeatureToggle(guiGraphics, toggleX, toggleY, toggleWidth, toggleHeight, feature.id());
    }

    /**
     * Background and border blend between the off and on colors by the eased progress. The
     * 14-pixel knob travels width - 18 pixels: for a 46-wide switch at eased 0.875 it sits
     * round(28 * 0.875) = 25 pixels along. The On/Off text follows the real state at once, not the
     * animation.
     */
    private void renderFeatureToggle(class_332 guiGraphics, int x, int y, int width, int height, String featureId) {
        float progress = this.toggleVisualProgress(featureId);
        boolean enabled = this.isEnabled(featureId);
        int background = this.interpolateColor(this.featureToggleBackgroundColor(false), this.featureToggleBackgroundColor(true), progress);
        int border = this.interpolateColor(this.featureToggleBorderColor(false), this.featureToggleBorderColor(true), progress);
        int knobWidth = 14;
        int knobTravel = width - knobWidth - 4;
        int knobX = x + 2 + Math.round(knobTravel * progress);
        String label = enabled ? "On" : "Off";
        int labelX = enabled ? x + 6 : x + width - this.field_22793.method_1727(label) - 6;

        guiGraphics.method_25294(x, y, x + width, y + height, background);
        guiGraphics.method_25294(x, y, x + width, y + 1, border);
        guiGraphics.method_25294(x, y + height - 1, x + width, y + height, border);
        guiGraphics.method_25294(x, y, x + 1, y + height, border);
        guiGraphics.method_25294(x + width - 1, y, x + width, y + height, border);
        guiGraphics.method_25294(knobX, y + 2, knobX + knobWidth, y + height - 2, this.featureToggleKnobColor());
        guiGraphics.method_51433(this.field_22793, label, labelX, y + 4, this.featureToggleLabelColor(enabled), false);
    }

    /**
     * Counts cover every enabled catalog feature, so search and chip filters do not change the
     * summary.
     */
    private void renderSummary(class_332 guiGraphics, Layout layout) {
        List<ComposerFeature> enabled = this.allFeatures.stream().filter(feature -> this.isEnabled(feature.id())).toList();
        long serverCount = enabled.stream().filter(feature -> feature.syncType() == ComposerFeature.SyncType.SERVER).count();
        long clientCount = enabled.stream().filter(feature -> feature.syncType() == ComposerFeature.SyncType.CLIENT).count();
        long hybridCount = enabled.stream().filter(feature -> feature.syncType() == ComposerFeature.SyncType.HYBRID).count();
        long unsupportedCount = enabled.stream().filter(feature -> !feature.compatible()).count();
        long newWorldCount = enabled.stream().filter(ComposerFeature::requiresNewWorld).count();
        // Each enabled conflicting pair counts once, as collectActiveConflictIds records them.
        int conflicts = this.collectActiveConflictIds().size();

        int x = layout.summaryX() + 12;
        // In the stacked layout the summary moves up with the body scroll.
        int y = layout.summaryY() + 10 - (layout.stacked() ? (int) Math.round(this.renderedBodyScrollOffset) : 0);
        int maxWidth = layout.summaryWidth() - 24;
        guiGraphics.method_51433(this.field_22793, "Current Build", x, y, this.primaryTextColor(), false);
        y += 16;
        guiGraphics.method_51433(this.field_22793, this.fitText("Base: 1.21.11", maxWidth), x, y, this.mutedTextColor(), false);
        y += 12;
        // Compact layouts show an abbreviated list and return before the explanatory lines.
        if (layout.compact()) {
            guiGraphics.method_51433(this.field_22793, this.fitText("Sync S/C/H: " + serverCount + "/" + clientCount + "/" + hybridCount, maxWidth), x, y, this.primaryTextColor(), false);
            y += 12;
            // Uses the warning color when there are any conflicts or any unsupported features.
            guiGraphics.method_51433(this.field_22793, this.fitText("Conflicts: " + conflicts + "  Unsupported: " + unsupportedCount, maxWidth), x, y, conflicts == 0 && unsupportedCount == 0 ? TEXT_MUTED : TEXT_WARNING, false);
            y += 12;
            guiGraphics.method_51433(this.field_22793, this.fitText("New-chunk toggles: " + newWorldCount, maxWidth), x, y, newWorldCount == 0 ? TEXT_MUTED : TEXT_WARNING, false);
            y += 12;
            guiGraphics.method_51433(this.field_22793, this.fitText("Minecart speed: " + VersionBuilderRuntimeState.minecartMaxSpeed(), maxWidth), x, y, this.mutedTextColor(), false);
            return;
        }

        guiGraphics.method_51433(this.field_22793, "Enabled server features: " + serverCount, x, y, this.primaryTextColor(), false);
        y += 12;
        guiGraphics.method_51433(this.field_22793, "Enabled client features: " + clientCount, x, y, this.primaryTextColor(), false);
        y += 12;
        guiGraphics.method_51433(this.field_22793, "Enabled hybrid features: " + hybridCount, x, y, this.primaryTextColor(), false);
        y += 16;
        guiGraphics.method_51433(this.field_22793, "Conflicts: " + conflicts, x, y, conflicts == 0 ? TEXT_MUTED : TEXT_ERROR, false);
        y += 12;
        guiGraphics.method_51433(this.field_22793, "Unsupported enabled: " + unsupportedCount, x, y, unsupportedCount == 0 ? TEXT_MUTED : TEXT_WARNING, false);
        y += 12;
        guiGraphics.method_51433(this.field_22793, "Requires new chunks: " + newWorldCount, x, y, newWorldCount == 0 ? TEXT_MUTED : TEXT_WARNING, false);
        y += 12;
        guiGraphics.method_51433(this.field_22793, "Minecart speed: " + VersionBuilderRuntimeState.minecartMaxSpeed(), x, y, this.mutedTextColor(), false);
        y += 16;
        // The two closing lines change text depending on whether old_ui_icons is enabled.
        guiGraphics.method_51433(
                this.field_22793,
                this.fitText(
                        this.oldUiIconsEnabled()
                                ? "Legacy UI mode updates the HUD, crosshair, hotbar, hearts, and vanilla buttons."
                                : "Removal toggles strip blocked items from loot, trades, inventories, and creative tabs.",
                        maxWidth
                ),
                x,
                y,
                this.mutedTextColor(),
                false
        );
        y += 12;
        guiGraphics.method_51433(
                this.field_22793,
                this.fitText(
                        this.oldUiIconsEnabled()
                                ? "Close this composer to see the old-style HUD and menu chrome more clearly."
                                : "Snapshot minecart speed writes to the vanilla gamerule when that experiment is enabled.",
                        maxWidth
                ),
                x,
                y,
                this.mutedTextColor(),
                false
        );
    }

    /**
     * The box is recentered from field_22789 and field_22790 on every draw. The two buttons,
     * however, are drawn at the origins stored in conflictPrompt, the same ones method_25402 tests
     * with widths 104 and 88.
     */
    private void renderConflictPrompt(class_332 guiGraphics, int mouseX, int mouseY) {
        int boxWidth = Math.min(320, this.field_22789 - 40);
        int boxHeight = 118;
        int x = (this.field_22789 - boxWidth) / 2;
        int y = (this.field_22790 - boxHeight) / 2;

        guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xA0000000);
        guiGraphics.method_25294(x, y, x + boxWidth, y + boxHeight, this.panelBackgroundColor());
        guiGraphics.method_25294(x, y, x + boxWidth, y + 1, this.panelBorderColor());
        guiGraphics.method_25294(x, y + boxHeight - 1, x + boxWidth, y + boxHeight, this.panelBorderColor());
        guiGraphics.method_25294(x, y, x + 1, y + boxHeight, this.panelBorderColor());
        guiGraphics.method_25294(x + boxWidth - 1, y, x + boxWidth, y + boxHeight, this.panelBorderColor());

        guiGraphics.method_51433(this.field_22793, "Replace conflicting feature?", x + 12, y + 14, this.primaryTextColor(), false);
        guiGraphics.method_51433(this.field_22793, this.fitText(this.conflictPrompt.message(), boxWidth - 24), x + 12, y + 34, this.mutedTextColor(), false);
        this.drawDialogButton(guiGraphics, this.conflictPrompt.replaceBounds()[0], this.conflictPrompt.replaceBounds()[1], 104, 20, "Replace", mouseX, mouseY);
        this.drawDialogButton(guiGraphics, this.conflictPrompt.cancelBounds()[0], this.conflictPrompt.cancelBounds()[1], 88, 20, "Cancel", mouseX, mouseY);
    }

    /**
     * Same structure as renderConflictPrompt, with a 340 by 126 box and buttons 112 and 88 wide.
     */
    private void renderResetPrompt(class_332 guiGraphics, int mouseX, int mouseY) {
        int boxWidth = Math.min(340, this.field_22789 - 40);
        int boxHeight = 126;
        int x = (this.field_22789 - boxWidth) / 2;
        int y = (this.field_22790 - boxHeight) / 2;

        guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xA0000000);
        guiGraphics.method_25294(x, y, x + boxWidth, y + boxHeight, this.panelBackgroundColor());
        guiGraphics.method_25294(x, y, x + boxWidth, y + 1, this.panelBorderColor());
        guiGraphics.method_25294(x, y + boxHeight - 1, x + boxWidth, y + boxHeight, this.panelBorderColor());
        guiGraphics.method_25294(x, y, x + 1, y + boxHeight, this.panelBorderColor());
        guiGraphics.method_25294(x + boxWidth - 1, y, x + boxWidth, y + boxHeight, this.panelBorderColor());

        guiGraphics.method_51433(this.field_22793, "Restore vanilla defaults?", x + 12, y + 14, this.primaryTextColor(), false);
        guiGraphics.method_51433(this.field_22793, this.fitText(this.resetPrompt.message(), boxWidth - 24), x + 12, y + 34, this.mutedTextColor(), false);
        this.drawDialogButton(guiGraphics, this.resetPrompt.confirmBounds()[0], this.resetPrompt.confirmBounds()[1], 112, 20, "Reset", mouseX, mouseY);
        this.drawDialogButton(guiGraphics, this.resetPrompt.cancelBounds()[0], this.resetPrompt.cancelBounds()[1], 88, 20, "Cancel", mouseX, mouseY);
    }

    /**
     * Box size, labels and button widths come from the prompt record, so the hit-test in
     * method_25402 uses identical widths. The border takes a separate color while old_panorama is
     * enabled.
     */
    private void renderStyleRecommendationPrompt(class_332 guiGraphics, int mouseX, int mouseY) {
        int boxWidth = this.styleRecommendationPrompt.boxWidth();
        int boxHeight = this.styleRecommendationPrompt.boxHeight();
        int x = (this.field_22789 - boxWidth) / 2;
        int y = (this.field_22790 - boxHeight) / 2;
        int borderColor = this.oldPanoramaEnabled() ? -7640536 : this.panelBorderColor();

        guiGraphics.method_25294(0, 0, this.field_22789, this.field_22790, 0xA0000000);
        guiGraphics.method_25294(x, y, x + boxWidth, y + boxHeight, this.panelBackgroundColor());
        guiGraphics.method_25294(x, y, x + boxWidth, y + 1, borderColor);
        guiGraphics.method_25294(x, y + boxHeight - 1, x + boxWidth, y + boxHeight, borderColor);
        guiGraphics.method_25294(x, y, x + 1, y + boxHeight, borderColor);
        guiGraphics.method_25294(x + boxWidth - 1, y, x + boxWidth, y + boxHeight, borderColor);

        guiGraphics.method_51433(this.field_22793, this.styleRecommendationPrompt.title(), x + 12, y + 14, this.primaryTextColor(), false);
        guiGraphics.method_51433(this.field_22793, this.fitText(this.styleRecommendationPrompt.message(), boxWidth - 24), x + 12, y + 34, this.mutedTextColor(), false);
        this.drawDialogButton(
                guiGraphics,
                this.styleRecommendationPrompt.acceptBounds()[0],
                this.styleRecommendationPrompt.acceptBounds()[1],
                this.styleRecommendationPrompt.acceptWidth(),
                20,
                this.styleRecommendationPrompt.acceptLabel(),
                mouseX,
                mouseY
        );
        this.drawDialogButton(
                guiGraphics,
                this.styleRecommendationPrompt.keepCurrentBounds()[0],
                this.styleRecommendationPrompt.keepCurrentBounds()[1],
                this.styleRecommendationPrompt.keepCurrentWidth(),
                20,
                this.styleRecommendationPrompt.keepCurrentLabel(),
                mouseX,
                mouseY
        );
    }

    /**
     * Flat button whose fill depends on hover and on old_panorama. The label goes to method_25300
     * at the button's horizontal midpoint, 6 pixels down. Hover uses inclusive edges, like
     * insideBounds.
     */
    private void drawDialogButton(class_332 guiGraphics, int x, int y, int width, int height, String label, int mouseX, int mouseY) {
        boolean hovered = mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
        int fillColor = this.oldPanoramaEnabled()
                ? (hovered ? -9344438 : -10660034)
                : (hovered ? -13742790 : -14339010);
        guiGraphics.method_25294(x, y, x + width, y + height, fillColor);
        guiGraphics.method_25300(this.field_22793, label, x + (width / 2), y + 6, this.primaryTextColor());
    }

    /**
     * Drawn only when the stacked body overflows. Thumb height is viewport squared over content
     * height, with a 24-pixel floor. For a 168-pixel viewport over 586 of content that is max(24,
     * 28224 / 586) = 48, leaving 120 pixels of travel. An eased offset of 209 out of a maximum of
     * 418 puts the thumb 60 pixels down.
     */
    private void renderBodyScrollbar(class_332 guiGraphics, Layout layout) {
        int maxScroll = this.maxBodyScroll(layout);
        if (maxScroll <= 0) {
            return;
        }

        int trackWidth = 5;
        int trackX = layout.margin() + layout.contentWidth() - trackWidth;
        int trackY = layout.panelTop();
        int trackHeight = layout.panelBottom() - layout.panelTop();
        int thumbHeight = Math.max(24, (trackHeight * trackHeight) / Math.max(trackHeight, this.totalBodyContentHeight(layout)));
        int thumbTravel = trackHeight - thumbHeight;
        int thumbY = trackY + (int) Math.round(thumbTravel * (this.renderedBodyScrollOffset / maxScroll));

        guiGraphics.method_25294(trackX, trackY, trackX + trackWidth, trackY + trackHeight, this.scrollbarTrackColor());
        guiGraphics.method_25294(trackX, thumbY, trackX + trackWidth, thumbY + thumbHeight, this.scrollbarThumbColor());
    }

    /**
     * Click routing: an open prompt takes every click. Otherwise the debug panel, then the filter
     * chips, then the feature switches each get a chance, and only unclaimed clicks reach super.
     */
    @Override
    public boolean method_25402(class_11909 event, boolean doubleClick) {
        double mouseX = event.comp_4798();
        double mouseY = event.comp_4799();

        // Clicks outside the prompt buttons are still consumed, so nothing behind the prompt
        // reacts.
        if (this.resetPrompt != null) {
            if (this.insideBounds(mouseX, mouseY, this.resetPrompt.confirmBounds()[0], this.resetPrompt.confirmBounds()[1], 112, 20)) {
                this.resetAllFeatures();
                this.resetPrompt = null;
                return true;
            }
            if (this.insideBounds(mouseX, mouseY, this.resetPrompt.cancelBounds()[0], this.resetPrompt.cancelBounds()[1], 88, 20)) {
                this.resetPrompt = null;
                return true;
            }
            return true;
        }

        if (this.styleRecommendationPrompt != null) {
            if (this.insideBounds(
                    mouseX,
                    mouseY,
                    this.styleRecommendationPrompt.acceptBounds()[0],
                    this.styleRecommendationPrompt.acceptBounds()[1],
                    this.styleRecommendationPrompt.acceptWidth(),
                    20
            )) {
                // applyStyleRecommendation handles either answer and clears the prompt itself.
                this.applyStyleRecommendation(true);
                return true;
            }
            if (this.insideBounds(
                    mouseX,
                    mouseY,
                    this.styleRecommendationPrompt.keepCurrentBounds()[0],
                    this.styleRecommendationPrompt.keepCurrentBounds()[1],
                    this.styleRecommendationPrompt.keepCurrentWidth(),
                    20
            )) {
                this.applyStyleRecommendation(false);
                return true;
            }
            return true;
        }

        if (this.conflictPrompt != null) {
            if (this.insideBounds(mouseX, mouseY, this.conflictPrompt.replaceBounds()[0], this.conflictPrompt.replaceBounds()[1], 104, 20)) {
                // applyConflictReplacement clears the prompt and publishes the change.
                this.applyConflictReplacement();
                return true;
            }
            if (this.insideBounds(mouseX, mouseY, this.conflictPrompt.cancelBounds()[0], this.conflictPrompt.cancelBounds()[1], 88, 20)) {
                this.conflictPrompt = null;
                return true;
            }
            return true;
        }

        // These handlers return false when they do not apply, so their order sets precedence. An
        // open debug panel consumes every click before chips or switches see it.
        if (this.handleDebugPanelClick(mouseX, mouseY)) {
            return true;
        }
        if (this.handleQuickFilterClick(mouseX, mouseY)) {
            return true;
        }
        if (this.handleFeatureToggleClick(mouseX, mouseY)) {
            return true;
        }

        return super.method_25402(event, doubleClick);
    }

    /**
     * Stacked: scrolls the whole body in pixels while the pointer is over the viewport.
     * Side-by-side: scrolls the list by whole rows while the pointer is over the list panel. Any
     * other wheel input goes to super.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Purely horizontal input is not handled here.
        if (scrollY == 0.0D) {
            return super.method_25401(mouseX, mouseY, scrollX, scrollY);
        }

        Layout layout = this.layout();
        if (layout.stacked()) {
            if (!this.insideBounds(
                    mouseX,
                    mouseY,
                    layout.margin(),
                    layout.panelTop(),
                    layout.contentWidth(),
                    layout.panelBottom() - layout.panelTop()
            )) {
                return super.method_25401(mouseX, mouseY, scrollX, scrollY);
            }

            // With nothing to scroll, the event is still consumed because the pointer is over the
            // body.
            int maxScroll = this.maxBodyScroll(layout);
            if (maxScroll <= 0) {
                return true;
            }

            // Scrolls 24 pixels per unit of scrollY. Fractions that round to 0 become 8 pixels in
            // their direction, so scrollY 0.2 gives 5 and 0.01 gives 8.
            int scrollDelta = (int) Math.round(scrollY * 24);
            if (scrollDelta == 0) {
                scrollDelta = (int) Math.signum(scrollY) * 8;
            }

            // Positive scrollY lowers the offset, moving toward the top. The result is clamped to
            // 0..maxScroll.
            this.bodyScrollOffset = Math.max(0, Math.min(maxScroll, this.bodyScrollOffset - scrollDelta));
            return true;
        }

        if (this.filteredFeatures.isEmpty()) {
            return super.method_25401(mouseX, mouseY, scrollX, scrollY);
        }

        if (!this.insideBounds(mouseX, mouseY, layout.listX(), layout.listY(), layout.listWidth(), layout.listHeight())) {
            return super.method_25401(mouseX, mouseY, scrollX, scrollY);
        }

        // Example: 20 features with 6 visible rows allow offsets 0..14. scrollY 3 from offset 2
        // clamps to 0, and a fraction such as 0.3 still moves one row.
        int visibleRows = Math.max(1, (layout.listHeight() - 16) / layout.rowHeight());
        int maxScroll = Math.max(0, this.filteredFeatures.size() - visibleRows);
        int rowDelta = (int) Math.round(scrollY);
        if (rowDelta == 0) {
            rowDelta = (int) Math.signum(scrollY);
        }
        this.scrollOffset = Math.max(0, Math.min(maxScroll, this.scrollOffset - rowDelta));
        return true;
    }

    /**
     * Passes the constructor's parent to field_22787.method_1507. Nothing is saved here, because
     * syncRuntimeSelections already published every change.
     */
    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    /**
     * While open, the panel is modal. The close box or any click outside the panel closes it,
     * clicks inside do nothing, and all of them are consumed.
     */
    private boolean handleDebugPanelClick(double mouseX, double mouseY) {
        if (!this.debugPanelOpen) {
            return false;
        }

        DebugPanelLayout panel = this.debugPanelLayout();
        if (this.insideBounds(mouseX, mouseY, panel.closeX(), panel.closeY(), 20, 20)) {
            this.debugPanelOpen = false;
            return true;
        }
        if (!this.insideBounds(mouseX, mouseY, panel.x(), panel.y(), panel.width(), panel.height())) {
            this.debugPanelOpen = false;
            return true;
        }
        return true;
    }

    /**
     * The minecart row, its widgets and the extra layout row all depend on this one feature.
     */
    private boolean shouldShowMinecartControls() {
        return this.isEnabled("snapshot_minecart_mechanics");
    }

    /**
     * Applies typed speeds as the text changes. A value whose clamp differs from the current speed
     * is passed unclamped to setMinecartSpeed, which leaves the box text alone. A value that is
     * out of range but clamps to the current speed, or one that does not parse, makes the box show
     * the current speed again. Blank text is left for method_25394 to refill.
     */
    private void handleMinecartSpeedInput(String value) {
        if (value == null || value.isBlank()) {
            return;
        }

        try {
            int parsedSpeed = Integer.parseInt(value);
            int clampedSpeed = VersionBuilderRuntimeState.clampMinecartMaxSpeed(parsedSpeed);
            if (clampedSpeed != VersionBuilderRuntimeState.minecartMaxSpeed()) {
                this.setMinecartSpeed(parsedSpeed, false);
            } else if (parsedSpeed != clampedSpeed) {
                this.syncMinecartSpeedBoxValue();
            }
        } catch (NumberFormatException ignored) {
            this.syncMinecartSpeedBoxValue();
        }
    }

    /**
     * Moves the speed by delta from the current runtime value and rewrites the box.
     */
    private void adjustMinecartSpeed(int delta) {
        this.setMinecartSpeed(VersionBuilderRuntimeState.minecartMaxSpeed() + delta, true);
    }

    /**
     * Reads the runtime speed back after storing it. When the stored value did not change, the
     * profile save and pack sync are skipped and only the minecart widgets are refreshed.
     */
    private void setMinecartSpeed(int speed, boolean updateBox) {
        int previousSpeed = VersionBuilderRuntimeState.minecartMaxSpeed();
        VersionBuilderRuntimeState.setMinecartMaxSpeed(speed);
        if (updateBox) {
            this.syncMinecartSpeedBoxValue();
        }
        if (previousSpeed != VersionBuilderRuntimeState.minecartMaxSpeed()) {
            this.syncRuntimeSelections();
        } else {
            this.updateMinecartControls();
        }
    }

    /**
     * Sets field_22764 and field_22763 on the minecart widgets from whether the row is shown. The
     * Default button's field_22763 also requires a non-default speed. The box text is refreshed
     * only when method_25370 reports false, the same check method_25394 uses.
     */
    private void updateMinecartControls() {
        boolean visible = this.shouldShowMinecartControls();
        if (this.minecartSpeedDownButton != null) {
            this.minecartSpeedDownButton.field_22764 = visible;
            this.minecartSpeedDownButton.field_22763 = visible;
        }
        if (this.minecartSpeedUpButton != null) {
            this.minecartSpeedUpButton.field_22764 = visible;
            this.minecartSpeedUpButton.field_22763 = visible;
        }
        if (this.minecartSpeedResetButton != null) {
            this.minecartSpeedResetButton.field_22764 = visible;
            this.minecartSpeedResetButton.field_22763 = visible && VersionBuilderRuntimeState.minecartMaxSpeed() != VersionBuilderRuntimeState.defaultMinecartMaxSpeed();
        }
        if (this.minecartSpeedBox != null) {
            this.minecartSpeedBox.field_22764 = visible;
            if (visible && !this.minecartSpeedBox.method_25370()) {
                this.syncMinecartSpeedBoxValue();
            }
        }
    }

    /**
     * Writes only when the text differs, so a value already shown is not rewritten.
     */
    private void syncMinecartSpeedBoxValue() {
        if (this.minecartSpeedBox == null) {
            return;
        }
        String currentValue = Integer.toString(VersionBuilderRuntimeState.minecartMaxSpeed());
        if (!currentValue.equals(this.minecartSpeedBox.method_1882())) {
            this.minecartSpeedBox.method_1852(currentValue);
        }
    }

    /**
     * Builds the info panel lines from enabledState and runtime values. Enabled features are
     * sorted by name, so the sample line shows the first six alphabetically.
     */
    private List<String> debugLines() {
        List<String> lines = new ArrayList<>();
        List<ComposerFeature> enabledFeatures = this.allFeatures.stream()
                .filter(feature -> this.isEnabled(feature.id()))
                .sorted(Comparator.comparing(ComposerFeature::name))
                .toList();
        long riskyNewChunkCount = enabledFeatures.stream().filter(ComposerFeature::requiresNewWorld).count();
        // Counts removal-style features, as defined by removesContent, that are currently off.
        long removalTogglesDisabled = this.allFeatures.stream()
                .filter(this::removesContent)
                .filter(feature -> !this.isEnabled(feature.id()))
                .count();
        // Shows "none" when field_22787 is null or no listed id starts with "versionbuilder:".
        String packs = "none";
        if (this.field_22787 != null) {
            List<String> selectedPacks = this.field_22787.method_1520().method_29210().stream()
                    .filter(packId -> packId.startsWith("versionbuilder:"))
                    .toList();
            if (!selectedPacks.isEmpty()) {
                packs = String.join(", ", selectedPacks);
            }
        }

        lines.add("Enabled toggles: " + enabledFeatures.size() + " / " + this.allFeatures.size());
        lines.add("Minecart max speed: " + VersionBuilderRuntimeState.minecartMaxSpeed());
        lines.add("Search query: " + (this.currentQuery().isBlank() ? "none" : this.currentQuery()));
        lines.add("Active quick filters: " + (this.activeQuickFilters.isEmpty() ? "none" : this.quickFilterSummary()));
        lines.add("Conflict pairs: " + this.collectActiveConflictIds().size());
        lines.add("New-chunk toggles enabled: " + riskyNewChunkCount);
        lines.add("Removal-style toggles disabled: " + removalTogglesDisabled);
        lines.add("Selected VB packs: " + packs);
        lines.add("Enabled sample: " + enabledFeatures.stream().limit(6).map(ComposerFeature::name).collect(Collectors.joining(", ")));
        return lines;
    }

    /**
     * Centered box up to 420 by 208, always 20 pixels inside each edge. At 854 by 480 it sits at
     * (217, 136), with the close box at (605, 146).
     */
    private DebugPanelLayout debugPanelLayout() {
        int boxWidth = Math.min(420, this.field_22789 - 40);
        int boxHeight = Math.min(208, this.field_22790 - 40);
        int x = (this.field_22789 - boxWidth) / 2;
        int y = (this.field_22790 - boxHeight) / 2;
        return new DebugPanelLayout(x, y, boxWidth, boxHeight, x + boxWidth - 32, y + 10);
    }

    /**
     * Hit-tests the switches at the same row positions renderFeatureList draws, including the
     * eased offset and its fractional row. At most one feature is toggled per click.
     */
    private boolean handleFeatureToggleClick(double mouseX, double mouseY) {
        Layout layout = this.layout();
        // Rows scrolled out of the stacked body's clip are not drawn, so they take no clicks.
        if (layout.stacked() && !this.insideBounds(mouseX, mouseY, layout.margin(), layout.panelTop(), layout.contentWidth(), layout.panelBottom() - layout.panelTop())) {
            return false;
        }
        double visualScrollRows = Math.max(0.0D, this.renderedScrollOffset);
        // Equals the partialRow in renderFeatureList, which takes start from the same floor.
        double partialRow = visualScrollRows - Math.floor(visualScrollRows);
        int visualBodyScroll = layout.stacked() ? (int) Math.round(this.renderedBodyScrollOffset) : 0;
        int start = 0;
        int end = this.filteredFeatures.size();
        if (!layout.stacked()) {
            int visibleRows = Math.max(1, (layout.listHeight() - 16) / layout.rowHeight());
            start = Math.max(0, (int) Math.floor(visualScrollRows));
            end = Math.min(this.filteredFeatures.size(), start + visibleRows + 1);
        }

        for (int i = start; i < end; i++) {
            int rowIndex = i - start;
            int rowTop = layout.stacked()
                    ? layout.listY() + 6 + (rowIndex * layout.rowHeight()) - visualBodyScroll
                    : layout.listY() + 6 + (int) Math.round((rowIndex - partialRow) * layout.rowHeight());
            int rowX = layout.listX() + 8;
            int rowWidth = layout.listWidth() - 16;
            // Must match the switch geometry in renderFeatureRow: 46 by 16, 8 pixels from the
            // row's right edge and 6 pixels down.
            int toggleWidth = 46;
            int toggleX = rowX + rowWidth - toggleWidth - 8;
            int toggleY = rowTop + 6;
            if (this.insideBounds(mouseX, mouseY, toggleX, toggleY, toggleWidth, 16)) {
                this.requestToggle(this.filteredFeatures.get(i));
                return true;
            }
        }
        return false;
    }

    /**
     * Works only while the drawer is open. A click on a chip flips its membership and refilters,
     * which also updates both filter button labels.
     */
    private boolean handleQuickFilterClick(double mouseX, double mouseY) {
        if (!this.filtersOpen) {
            return false;
        }
        Layout layout = this.layout();
        for (QuickFilter filter : QuickFilter.values()) {
            int[] bounds = this.filterBounds(layout, filter);
            if (this.insideBounds(mouseX, mouseY, bounds[0], bounds[1], bounds[2], bounds[3])) {
                if (this.activeQuickFilters.contains(filter)) {
                    this.activeQuickFilters.remove(filter);
                } else {
                    this.activeQuickFilters.add(filter);
                }
                this.refreshFilteredFeatures();
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a switch click into a change. Clicks on incompatible features do nothing. Specific ids
     * get a prompt instead of an immediate toggle, checked in a fixed order. Other features turn
     * off directly, or turn on directly unless an enabled feature appears in their conflicts.
     */
    private void requestToggle(ComposerFeature feature) {
        if (!feature.compatible()) {
            return;
        }

        // Each check returns after opening its prompt. The change itself happens in
        // applyStyleRecommendation when the prompt is answered.
        if (this.shouldRecommendOldUiCompanionTextures(feature)) {
            this.openOldUiRecommendation();
            return;
        }

        if (this.shouldRecommendClassicSounds(feature)) {
            this.openOldPanoramaRecommendation();
            return;
        }

        if (this.shouldRecommendCopperGearPair(feature)) {
            this.openCopperGearRecommendation(feature.id());
            return;
        }

        if (this.shouldRecommendNetheriteGearPair(feature)) {
            this.openNetheriteGearRecommendation(feature.id());
            return;
        }

        if (this.shouldRecommendRemoveMaceWithTrailChambers(feature)) {
            this.openTrailChambersRecommendation();
            return;
        }

        if (this.shouldWarnForOldItemTextures(feature)) {
            this.openOldItemTexturesWarning();
            return;
        }

        if (this.shouldWarnForOldBlockTextures(feature)) {
            this.openOldBlockTexturesWarning();
            return;
        }

        if (this.shouldWarnForEndShips(feature)) {
            this.openEndShipsWarning();
            return;
        }

        if (this.shouldRecommendNetheriteOreGenWithBastions(feature)) {
            this.openBastionRecommendation();
            return;
        }

        // The two egg ids flip as a pair in toggleMobEggTextureMode and skip the conflict check
        // below.
        if (this.isMobEggTextureFeature(feature.id())) {
            this.toggleMobEggTextureMode(feature.id());
            return;
        }

        // Turning off skips the conflict check.
        if (this.isEnabled(feature.id())) {
            this.enabledState.put(feature.id(), false);
            this.syncRuntimeSelections();
            this.refreshFilteredFeatures();
            return;
        }

        // Collects the enabled ids among those listed in the requested feature's conflicts.
        Set<String> activeConflicts = feature.conflicts().stream()
                .filter(this::isEnabled)
                .collect(Collectors.toSet());

        if (activeConflicts.isEmpty()) {
            this.enabledState.put(feature.id(), true);
            this.syncRuntimeSelections();
            this.refreshFilteredFeatures();
            return;
        }

        // Replace sits 12 pixels from the box edge and Cancel at 12 + 104 + 8 = 124, both 82
        // pixels down. Widths 104 and 88 are repeated in renderConflictPrompt and method_25402.
        int boxWidth = Math.min(320, this.field_22789 - 40);
        int boxHeight = 118;
        int boxX = (this.field_22789 - boxWidth) / 2;
        int boxY = (this.field_22790 - boxHeight) / 2;
        // The message names the conflicts, sorted by display name through joinFeatureNames.
        this.conflictPrompt = new ConflictPrompt(
                feature.id(),
                activeConflicts,
                feature.name() + " conflicts with " + this.joinFeatureNames(activeConflicts) + ". Replace the active selection?",
                new int[] {boxX + 12, boxY + 82},
                new int[] {boxX + 124, boxY + 82}
        );
    }

    /**
     * Turns off every recorded conflict and turns on the requested feature, with a single sync. It
     * uses the ids stored when the prompt opened, without a fresh check.
     */
    private void applyConflictReplacement() {
        if (this.conflictPrompt == null) {
            return;
        }

        for (String conflictId : this.conflictPrompt.conflictingIds()) {
            this.enabledState.put(conflictId, false);
        }
        this.enabledState.put(this.conflictPrompt.requestedFeatureId(), true);
        this.conflictPrompt = null;
        this.syncRuntimeSelections();
        this.refreshFilteredFeatures();
    }

    /**
     * Chooses one of three prompts from the state of old_item_textures and new_mob_egg_textures.
     * shouldRecommendOldUiCompanionTextures calls this only when at least one of them suggests a
     * change.
     */
    private void openOldUiRecommendation() {
        this.conflictPrompt = null;
        this.resetPrompt = null;

        int boxWidth = Math.min(360, this.field_22789 - 40);
        int boxHeight = 132;
        int boxX = (this.field_22789 - boxWidth) / 2;
        int boxY = (this.field_22790 - boxHeight) / 2;
        // Buttons 116 and 96 wide, side by side with an 8-pixel gap, 94 pixels down. Each opener
        // below repeats this pattern with its own widths.
        int acceptWidth = 116;
        int keepCurrentWidth = 96;
        int acceptX = boxX + 12;
        int keepCurrentX = acceptX + acceptWidth + 8;

        // Item textures are suggested when old_item_textures is off; egg textures when
        // new_mob_egg_textures is on.
        boolean recommendOldItems = !this.isEnabled("old_item_textures");
        boolean recommendOldEggs = this.isEnabled("new_mob_egg_textures");

        String title;
        String message;
        String acceptLabel;
        String keepCurrentLabel;
        RecommendationAction action;

        if (recommendOldItems && recommendOldEggs) {
            title = "Match classic textures too?";
            message = "Old UI Icons looks best with Old Item Textures, and the modern mob egg set will still stand out. Turn on Old Item Textures and switch mob egg textures to old too? Newer items will keep modern textures.";
            acceptLabel = "Enable All";
            keepCurrentLabel = "UI Only";
            action = RecommendationAction.OLD_UI_WITH_OLD_ITEMS_AND_OLD_EGGS;
        } else if (recommendOldItems) {
            title = "Enable Old Item Textures too?";
            message = "Old UI Icons pairs nicely with Old Item Textures for a more consistent classic look. Newer items that never existed back then will keep their modern textures. Turn that on too?";
            acceptLabel = "Enable Both";
            keepCurrentLabel = "UI Only";
            action = RecommendationAction.OLD_UI_WITH_OLD_ITEM_TEXTURES;
        } else {
            title = "Use old mob egg textures too?";
            message = "Old UI Icons pairs better with legacy-style mob egg visuals. Switch mob egg textures to old too?";
            acceptLabel = "Switch Eggs";
            keepCurrentLabel = "Keep New";
            action = RecommendationAction.OLD_UI_WITH_OLD_EGGS;
        }

        this.styleRecommendationPrompt = new StyleRecommendationPrompt(
                boxWidth,
                boxHeight,
                title,
                message,
                acceptLabel,
                acceptWidth,
                keepCurrentLabel,
                keepCurrentWidth,
                action,
                new int[] {acceptX, boxY + 94},
                new int[] {keepCurrentX, boxY + 94}
        );
    }

    /**
     * A warning rather than a pairing: declining leaves old_item_textures off.
     */
    private void openOldItemTexturesWarning() {
        this.conflictPrompt = null;
        this.resetPrompt = null;

        int boxWidth = Math.min(360, this.field_22789 - 40);
        int boxHeight = 132;
        int boxX = (this.field_22789 - boxWidth) / 2;
        int boxY = (this.field_22790 - boxHeight) / 2;
        int acceptWidth = 120;
        int keepCurrentWidth = 76;
        int acceptX = boxX + 12;
        int keepCurrentX = acceptX + acceptWidth + 8;

        this.styleRecommendationPrompt = new StyleRecommendationPrompt(
                boxWidth,
                boxHeight,
                "Some items will stay modern",
                "Old Item Textures only replaces items that existed in older Minecraft versions. Newer items will keep their modern textures. Enable it anyway?",
                "Enable Anyway",
                acceptWidth,
                "Cancel",
                keepCurrentWidth,
                RecommendationAction.OLD_ITEM_TEXTURES_WARNING,
                new int[] {acceptX, boxY + 94},
                new int[] {keepCurrentX, boxY + 94}
        );
    }

    /**
     * Same as openOldItemTexturesWarning, for old_block_textures.
     */
    private void openOldBlockTexturesWarning() {
        this.conflictPrompt = null;
        this.resetPrompt = null;

        int boxWidth = Math.min(360, this.field_22789 - 40);
        int boxHeight = 132;
        int boxX = (this.field_22789 - boxWidth) / 2;
        int boxY = (this.field_22790 - boxHeight) / 2;
        int acceptWidth = 120;
        int keepCurrentWidth = 76;
        int acceptX = boxX + 12;
        int keepCurrentX = acceptX + acceptWidth + 8;

        this.styleRecommendationPrompt = new StyleRecommendationPrompt(
                boxWidth,
                boxHeight,
                "Some blocks will stay modern",
                "Old Block Textures only replaces blocks that existed in older Minecraft versions. Newer blocks will keep their modern textures. Enable it anyway?",
                "Enable Anyway",
                acceptWidth,
                "Cancel",
                keepCurrentWidth,
                RecommendationAction.OLD_BLOCK_TEXTURES_WARNING,
                new int[] {acceptX, boxY + 94},
                new int[] {keepCurrentX, boxY + 94}
        );
    }

    /**
     * Declining still enables old_panorama and leaves only classic_sounds unchanged.
     */
    private void openOldPanoramaRecommendation() {
        this.conflictPrompt = null;
        this.resetPrompt = null;

        int boxWidth = Math.min(360, this.field_22789 - 40);
        int boxHeight = 132;
        int boxX = (this.field_22789 - boxWidth) / 2;
        int boxY = (this.field_22790 - boxHeight) / 2;
        int acceptWidth = 116;
        int keepCurrentWidth = 118;
        int acceptX = boxX + 12;
        int keepCurrentX = acceptX + acceptWidth + 8;

        this.styleRecommendationPrompt = new StyleRecommendationPrompt(
                boxWidth,
                boxHeight,
                "Enable Classic Sounds too?",
                "Old Panorama feels best with Classic Sounds enabled so the menu gets the legacy-style C418 soundtrack too. Turn on both?",
                "Enable Both",
                acceptWidth,
                "Panorama Only",
                keepCurrentWidth,
                RecommendationAction.OLD_PANORAMA_WITH_CLASSIC_SOUNDS,
                new int[] {acceptX, boxY + 94},
                new int[] {keepCurrentX, boxY + 94}
        );
    }

    /**
     * The requested id picks the wording and the action, so the "Only" answer keeps just the
     * requested half.
     */
    private void openCopperGearRecommendation(String requestedFeatureId) {
        this.conflictPrompt = null;
        this.resetPrompt = null;

        int boxWidth = Math.min(360, this.field_22789 - 40);
        int boxHeight = 132;
        int boxX = (this.field_22789 - boxWidth) / 2;
        int boxY = (this.field_22790 - boxHeight) / 2;
        int acceptWidth = 116;
        int keepCurrentWidth = 96;
        int acceptX = boxX + 12;
        int keepCurrentX = acceptX + acceptWidth + 8;
        // Any id other than copper_armor is treated as the tools request.
        boolean requestingArmor = "copper_armor".equals(requestedFeatureId);

        this.styleRecommendationPrompt = new StyleRecommendationPrompt(
                boxWidth,
                boxHeight,
                requestingArmor ? "Enable Copper Tools too?" : "Enable Copper Armor too?",
                requestingArmor
                        ? "Copper Armor usually makes the most sense alongside Copper Tools so the whole gear line stays available. Turn on both?"
                        : "Copper Tools usually make the most sense alongside Copper Armor so the whole gear line stays available. Turn on both?",
                "Enable Both",
                acceptWidth,
                requestingArmor ? "Armor Only" : "Tools Only",
                keepCurrentWidth,
                requestingArmor
                        ? RecommendationAction.COPPER_ARMOR_WITH_COPPER_TOOLS
                        : RecommendationAction.COPPER_TOOLS_WITH_COPPER_ARMOR,
                new int[] {acceptX, boxY + 94},
                new int[] {keepCurrentX, boxY + 94}
        );
    }

    /**
     * Mirrors openCopperGearRecommendation for the netherite pair, with a 102-pixel second button.
     */
    private void openNetheriteGearRecommendation(String requestedFeatureId) {
        this.conflictPrompt = null;
        this.resetPrompt = null;

        int boxWidth = Math.min(360, this.field_22789 - 40);
        int boxHeight = 132;
        int boxX = (this.field_22789 - boxWidth) / 2;
        int boxY = (this.field_22790 - boxHeight) / 2;
        int acceptWidth = 116;
        int keepCurrentWidth = 102;
        int acceptX = boxX + 12;
        int keepCurrentX = acceptX + acceptWidth + 8;
        // Any id other than netherite_armor is treated as the tools request.
        boolean requestingArmor = "netherite_armor".equals(requestedFeatureId);

        this.styleRecommendationPrompt = new StyleRecommendationPrompt(
                boxWidth,
                boxHeight,
                requestingArmor ? "Enable Netherite Tools too?" : "Enable Netherite Armor too?",
                requestingArmor
                        ? "Netherite Armor usually makes the most sense alongside Netherite Tools so the full gear line stays available. Turn on both?"
                        : "Netherite Tools usually make the most sense alongside Netherite Armor so the full gear line stays available. Turn on both?",
                "Enable Both",
                acceptWidth,
                requestingArmor ? "Armor Only" : "Tools Only",
                keepCurrentWidth,
                requestingArmor
                        ? RecommendationAction.NETHERITE_ARMOR_WITH_NETHERITE_TOOLS
                        : RecommendationAction.NETHERITE_TOOLS_WITH_NETHERITE_ARMOR,
                new int[] {acceptX, boxY + 94},
                new int[] {keepCurrentX, boxY + 94}
        );
    }

    /**
     * Opened only when bastions is being turned off while netherite_blocks_ore_gen is on. Either
     * answer turns bastions off.
     */
    private void openBastionRecommendation() {
        this.conflictPrompt = null;
        this.resetPrompt = null;

        int boxWidth = Math.min(360, this.field_22789 - 40);
        int boxHeight = 132;
        int boxX = (this.field_22789 - boxWidth) / 2;
        int boxY = (this.field_22790 - boxHeight) / 2;
        int acceptWidth = 120;
        int keepCurrentWidth = 104;
        int acceptX = boxX + 12;
        int keepCurrentX = acceptX + acceptWidth + 8;

        this.styleRecommendationPrompt = new StyleRecommendationPrompt(
                boxWidth,
                boxHeight,
                "Turn off Netherite Ore Gen too?",
                "Disabling Bastions usually pairs best with turning off Netherite Blocks + Ore Gen, since ancient debris is mainly there to feed bastion-era netherite progression. Turn off both?",
                "Turn Off Both",
                acceptWidth,
                "Bastions Only",
                keepCurrentWidth,
                RecommendationAction.BASTIONS_WITHOUT_NETHERITE_ORE_GEN,
                new int[] {acceptX, boxY + 94},
                new int[] {keepCurrentX, boxY + 94}
        );
    }

    /**
     * Opened only when trail_chambers is being turned off while remove_mace is off. Accepting also
     * turns remove_mace on.
     */
    private void openTrailChambersRecommendation() {
            this.conflictPrompt = null;
            this.resetPrompt = null;

            int boxWidth = Math.min(360, this.field_22789 - 40);
            int boxHeight = 132;
            int boxX = (this.field_22789 - boxWidth) / 2;
            int boxY = (this.field_22790 - boxHeight) / 2;
            int acceptWidth = 120;
            int keepCurrentWidth = 116;
            int acceptX = boxX + 12;
            int keepCurrentX = acceptX + acceptWidth + 8;

            this.styleRecommendationPrompt = new StyleRecommendationPrompt(
                    boxWidth,
                    boxHeight,
                    "Remove Mace too?",
                    "Disabling Trail Chambers usually pairs best with Remove Mace, since maces mainly live in trail-chambers-era progression. Turn that on too?",
                    "Disable Both",
                    acceptWidth,
                    "Chambers Only",
                    keepCurrentWidth,
                    RecommendationAction.TRAIL_CHAMBERS_WITH_REMOVE_MACE,
                    new int[] {acceptX, boxY + 94},
                    new int[] {keepCurrentX, boxY + 94}
            );
        }

    /**
     * Taller than the other prompts (138 high, up to 372 wide), so its buttons sit 100 pixels down
     * instead of 94.
     */
    private void openEndShipsWarning() {
        this.conflictPrompt = null;
        this.resetPrompt = null;

        int boxWidth = Math.min(372, this.field_22789 - 40);
        int boxHeight = 138;
        int boxX = (this.field_22789 - boxWidth) / 2;
        int boxY = (this.field_22790 - boxHeight) / 2;
        int acceptWidth = 112;
        int keepCurrentWidth = 92;
        int acceptX = boxX + 12;
        int keepCurrentX = acceptX + acceptWidth + 8;

        this.styleRecommendationPrompt = new StyleRecommendationPrompt(
                boxWidth,
                boxHeight,
                "Turn off End Ships?",
                "Disabling End Ships also removes Elytra from loot, player inventories, and the creative menu in this profile. Continue anyway?",
                "Turn Off Ships",
                acceptWidth,
                "Keep Ships",
                keepCurrentWidth,
                RecommendationAction.END_SHIPS_WARNING,
                new int[] {acceptX, boxY + 100},
                new int[] {keepCurrentX, boxY + 100}
        );
    }

    /**
     * Applies the prompt's action for either answer, then clears the prompt, publishes and
     * refilters. Pairings change the requested feature on both answers and the companion only on
     * accept. The three warnings change something only on accept.
     */
    private void applyStyleRecommendation(boolean acceptRecommendation) {
        if (this.styleRecommendationPrompt == null) {
            return;
        }

        switch (this.styleRecommendationPrompt.action()) {
            // Every Old UI variant enables old_ui_icons. Accepting an egg change turns old eggs on
            // and new eggs off together, keeping the pair exclusive as toggleMobEggTextureMode
            // does.
            case OLD_UI_WITH_OLD_EGGS -> {
                this.enabledState.put("old_ui_icons", true);
                if (acceptRecommendation) {
                    this.enabledState.put("old_mob_egg_textures", true);
                    this.enabledState.put("new_mob_egg_textures", false);
                }
            }
            case OLD_UI_WITH_OLD_ITEM_TEXTURES -> {
                this.enabledState.put("old_ui_icons", true);
                if (acceptRecommendation) {
                    this.enabledState.put("old_item_textures", true);
                }
            }
            case OLD_UI_WITH_OLD_ITEMS_AND_OLD_EGGS -> {
                this.enabledState.put("old_ui_icons", true);
                if (acceptRecommendation) {
                    this.enabledState.put("old_item_textures", true);
                    this.enabledState.put("old_mob_egg_textures", true);
                    this.enabledState.put("new_mob_egg_textures", false);
                }
            }
            case OLD_PANORAMA_WITH_CLASSIC_SOUNDS -> {
                this.enabledState.put("old_panorama", true);
                if (acceptRecommendation) {
                    this.enabledState.put("classic_sounds", true);
                }
            }
            // In each gear pair, the requested piece is enabled on either answer.
            case COPPER_ARMOR_WITH_COPPER_TOOLS -> {
                this.enabledState.put("copper_armor", true);
                if (acceptRecommendation) {
                    this.enabledState.put("copper_tools", true);
                }
            }
            case COPPER_TOOLS_WITH_COPPER_ARMOR -> {
                this.enabledState.put("copper_tools", true);
                if (acceptRecommendation) {
                    this.enabledState.put("copper_armor", true);
                }
            }
            case NETHERITE_ARMOR_WITH_NETHERITE_TOOLS -> {
                this.enabledState.put("netherite_armor", true);
                if (acceptRecommendation) {
                    this.enabledState.put("netherite_tools", true);
                }
            }
            case NETHERITE_TOOLS_WITH_NETHERITE_ARMOR -> {
                this.enabledState.put("netherite_tools", true);
                if (acceptRecommendation) {
                    this.enabledState.put("netherite_armor", true);
                }
            }
            // Bastions are turned off even when the suggestion is declined.
            case BASTIONS_WITHOUT_NETHERITE_ORE_GEN -> {
                this.enabledState.put("bastions", false);
                if (acceptRecommendation) {
                    this.enabledState.put("netherite_blocks_ore_gen", false);
                }
            }
            case TRAIL_CHAMBERS_WITH_REMOVE_MACE -> {
                this.enabledState.put("trail_chambers", false);
                if (acceptRecommendation) {
                    this.enabledState.put("remove_mace", true);
                }
            }
            case OLD_BLOCK_TEXTURES_WARNING -> {
                if (acceptRecommendation) {
                    this.enabledState.put("old_block_textures", true);
                }
            }
            case OLD_ITEM_TEXTURES_WARNING -> {
                if (acceptRecommendation) {
                    this.enabledState.put("old_item_textures", true);
                }
            }
            // Declining keeps end_ships on.
            case END_SHIPS_WARNING -> {
                if (acceptRecommendation) {
                    this.enabledState.put("end_ships", false);
                }
            }
        }
        // The arrow switch is a statement. A RecommendationAction without a case would change
        // nothing, yet the prompt would still close and the state would still sync.
        this.styleRecommendationPrompt = null;
        this.syncRuntimeSelections();
        this.refreshFilteredFeatures();
    }

    /**
     * Resets to the runtime defaults. Every tracked id is set off, then each default id on, added
     * to the map if the catalog lacks it. Then the speed returns to default, all prompts and the
     * info panel close, and one publish and refilter follow.
     */
    private void resetAllFeatures() {
        for (String featureId : this.enabledState.keySet()) {
            this.enabledState.put(featureId, false);
        }
        for (String defaultFeatureId : VersionBuilderRuntimeState.defaultEnabledFeatures()) {
            this.enabledState.put(defaultFeatureId, true);
        }
        VersionBuilderRuntimeState.setMinecartMaxSpeed(VersionBuilderRuntimeState.defaultMinecartMaxSpeed());
        if (this.minecartSpeedBox != null) {
            this.syncMinecartSpeedBoxValue();
        }
        this.conflictPrompt = null;
        this.resetPrompt = null;
        this.styleRecommendationPrompt = null;
        this.debugPanelOpen = false;
        this.syncRuntimeSelections();
        this.refreshFilteredFeatures();
    }

    /**
     * Lists each enabled conflicting pair as "a:b" with the smaller id first. A pair is added only
     * while visiting the feature whose id sorts first, so two features that list each other are
     * counted once.
     */
    private List<String> collectActiveConflictIds() {
        List<String> conflicts = new ArrayList<>();
        for (ComposerFeature feature : this.allFeatures) {
            if (!this.isEnabled(feature.id())) {
                continue;
            }
            for (String other : feature.conflicts()) {
                if (this.isEnabled(other) && feature.id().compareTo(other) < 0) {
                    conflicts.add(feature.id() + ":" + other);
                }
            }
        }
        return conflicts;
    }

    /**
     * Display names for the given ids, sorted; ids not in the catalog are dropped.
     */
    private String joinFeatureNames(Set<String> featureIds) {
        return this.allFeatures.stream()
                .filter(feature -> featureIds.contains(feature.id()))
                .map(ComposerFeature::name)
                .sorted()
                .collect(Collectors.joining(", "));
    }

    /**
     * Ids never seen count as off.
     */
    private boolean isEnabled(String featureId) {
        return this.enabledState.getOrDefault(featureId, false);
    }

    /**
     * The Reset button is active whenever the feature set or the minecart speed differs from the
     * defaults.
     */
    private boolean differsFromDefaults() {
        // Compares as sets, so order is irrelevant. Ids added by resetAllFeatures that are not in
        // the catalog still take part in the comparison.
        return !this.currentEnabledFeatures().equals(VersionBuilderRuntimeState.defaultEnabledFeatures())
                || VersionBuilderRuntimeState.minecartMaxSpeed() != VersionBuilderRuntimeState.defaultMinecartMaxSpeed();
    }

    /**
     * The runtime set is updated first, so the profile save and pack sync see the new selection.
     * The minecart server settings are synced only when field_22787 and its method_1576() are both
     * non-null.
     */
    private void syncRuntimeSelections() {
        Set<String> enabledFeatures = this.currentEnabledFeatures();
        VersionBuilderRuntimeState.setEnabledFeatures(enabledFeatures);
        VersionBuilderProfileStore.saveProfile(enabledFeatures, VersionBuilderRuntimeState.minecartMaxSpeed());
        VersionBuilderClientPacks.syncSelectedPacks(this.field_22787);
        if (this.field_22787 != null && this.field_22787.method_1576() != null) {
            VersionBuilderMinecartSettings.syncServer(this.field_22787.method_1576());
        }
        this.updateMinecartControls();
    }

    /**
     * A new set of the ids mapped to true.
     */
    private Set<String> currentEnabledFeatures() {
        return this.enabledState.entrySet().stream()
                .filter(Map.Entry::getValue)
                .map(Map.Entry::getKey)
                .collect(Collectors.toSet());
    }

    /**
     * Unmodifiable copy for callers outside this class.
     */
    public Set<String> currentEnabledFeaturesSnapshot() {
        return Set.copyOf(this.currentEnabledFeatures());
    }

    public int currentMinecartMaxSpeedSnapshot() {
        return VersionBuilderRuntimeState.minecartMaxSpeed();
    }

    /**
     * Replaces the feature selection while keeping the current minecart speed.
     */
    public void applyEnabledFeatures(Set<String> enabledFeatures) {
        this.applyProfileSelections(enabledFeatures, VersionBuilderRuntimeState.minecartMaxSpeed());
    }

    /**
     * Sets each tracked id to whether the given set contains it; ids in the set that this screen
     * does not track are ignored. Then it stores the speed, closes the prompts and the info panel,
     * and publishes once.
     */
    public void applyProfileSelections(Set<String> enabledFeatures, int minecartMaxSpeed) {
        for (String featureId : this.enabledState.keySet()) {
            this.enabledState.put(featureId, enabledFeatures.contains(featureId));
        }
        VersionBuilderRuntimeState.setMinecartMaxSpeed(minecartMaxSpeed);
        if (this.minecartSpeedBox != null) {
            this.syncMinecartSpeedBoxValue();
        }
        this.conflictPrompt = null;
        this.resetPrompt = null;
        this.styleRecommendationPrompt = null;
        this.debugPanelOpen = false;
        this.syncRuntimeSelections();
        this.refreshFilteredFeatures();
    }

    /**
     * True only when old_ui_icons is being turned on and either old item textures are off or new
     * egg textures are on.
     */
    private boolean shouldRecommendOldUiCompanionTextures(ComposerFeature feature) {
        return "old_ui_icons".equals(feature.id())
                && !this.isEnabled("old_ui_icons")
                && (!this.isEnabled("old_item_textures") || this.isEnabled("new_mob_egg_textures"));
    }

    /**
     * True only when old_panorama is being turned on while classic_sounds is off.
     */
    private boolean shouldRecommendClassicSounds(ComposerFeature feature) {
        return "old_panorama".equals(feature.id())
                && !this.isEnabled("old_panorama")
                && !this.isEnabled("classic_sounds");
    }

    /**
     * True only when enabling one half of the copper pair while both halves are off. If the other
     * half is already on, the click toggles directly.
     */
    private boolean shouldRecommendCopperGearPair(ComposerFeature feature) {
        return ("copper_armor".equals(feature.id()) && !this.isEnabled("copper_armor") && !this.isEnabled("copper_tools"))
                || ("copper_tools".equals(feature.id()) && !this.isEnabled("copper_tools") && !this.isEnabled("copper_armor"));
    }

    /**
     * Same rule for the netherite pair.
     */
    private boolean shouldRecommendNetheriteGearPair(ComposerFeature feature) {
        return ("netherite_armor".equals(feature.id()) && !this.isEnabled("netherite_armor") && !this.isEnabled("netherite_tools"))
                || ("netherite_tools".equals(feature.id()) && !this.isEnabled("netherite_tools") && !this.isEnabled("netherite_armor"));
    }

    /**
     * Fires when bastions is being turned off, not on.
     */
    private boolean shouldRecommendNetheriteOreGenWithBastions(ComposerFeature feature) {
        return "bastions".equals(feature.id())
                && this.isEnabled("bastions")
                && this.isEnabled("netherite_blocks_ore_gen");
    }

    private boolean shouldRecommendRemoveMaceWithTrailChambers(ComposerFeature feature) {
        return "trail_chambers".equals(feature.id())
                    && this.isEnabled("trail_chambers")
                    && !this.isEnabled("remove_mace");
        }

    /**
     * Fires only when turning the feature on; turning it off goes straight through.
     */
    private boolean shouldWarnForOldItemTextures(ComposerFeature feature) {
        return "old_item_textures".equals(feature.id()) && !this.isEnabled("old_item_textures");
    }

    private boolean shouldWarnForOldBlockTextures(ComposerFeature feature) {
        return "old_block_textures".equals(feature.id()) && !this.isEnabled("old_block_textures");
    }

    /**
     * Fires when end_ships is being turned off.
     */
    private boolean shouldWarnForEndShips(ComposerFeature feature) {
        return "end_ships".equals(feature.id()) && this.isEnabled("end_ships");
    }

    /**
     * REMOVAL support type, or end_ships. This drives the "Removes Items" badge and the info-panel
     * count.
     */
    private boolean removesContent(ComposerFeature feature) {
        return feature.supportType() == ComposerFeature.SupportType.REMOVAL || "end_ships".equals(feature.id());
    }

    /**
     * Ids that get the "Reload World" badge.
     */
    private boolean requiresWorldReload(ComposerFeature feature) {
        return "snapshot_minecart_mechanics".equals(feature.id()) || "legacy_ore_generation".equals(feature.id());
    }

    private boolean isMobEggTextureFeature(String featureId) {
        return "new_mob_egg_textures".equals(featureId) || "old_mob_egg_textures".equals(featureId);
    }

    /**
     * Keeps the two egg modes exclusive: the clicked id flips, and the other id takes the clicked
     * id's previous value. Example: with old off and new on, clicking old makes old on and new
     * off; clicking old again restores the start.
     */
    private void toggleMobEggTextureMode(String featureId) {
        boolean togglingOld = "old_mob_egg_textures".equals(featureId);
        boolean togglingNew = "new_mob_egg_textures".equals(featureId);
        if (!togglingOld && !togglingNew) {
            return;
        }

        if (togglingOld) {
            boolean oldEnabled = this.isEnabled("old_mob_egg_textures");
            this.enabledState.put("old_mob_egg_textures", !oldEnabled);
            this.enabledState.put("new_mob_egg_textures", oldEnabled);
        } else {
            boolean newEnabled = this.isEnabled("new_mob_egg_textures");
            this.enabledState.put("new_mob_egg_textures", !newEnabled);
            this.enabledState.put("old_mob_egg_textures", newEnabled);
        }

        this.syncRuntimeSelections();
        this.refreshFilteredFeatures();
    }

    /**
     * Rebuilds the visible list from the catalog: search text first, then chips, then the current
     * sort. It then clamps scroll for the current layout and refreshes the reset, minecart and
     * filter widgets.
     */
    private void refreshFilteredFeatures() {
        String query = this.currentQuery();

        this.filteredFeatures = this.allFeatures.stream()
                .filter(feature -> query.isBlank() || this.matchesQuery(feature, query))
                .filter(feature -> this.matchesQuickFilters(feature, this.activeQuickFilters))
                .sorted(this.currentSortComparator())
                .toList();

        // layout() is taken after the list is replaced, because the stacked list height depends on
        // the filtered count.
        Layout layout = this.layout();
        if (layout.stacked()) {
            this.scrollOffset = 0;
            this.bodyScrollOffset = Math.min(this.bodyScrollOffset, this.maxBodyScroll(layout));
        } else {
            // Side-by-side clamp: with 20 rows and 6 visible, an offset of 17 falls to 14.
            int visibleRows = Math.max(1, (layout.listHeight() - 16) / layout.rowHeight());
            int maxScroll = Math.max(0, this.filteredFeatures.size() - visibleRows);
            this.scrollOffset = Math.min(this.scrollOffset, maxScroll);
            this.bodyScrollOffset = 0;
        }

        this.updateResetButtonState();
    }

    /**
     * Reset's field_22763 follows differsFromDefaults.
     */
    private void updateResetButtonState() {
        if (this.resetButton != null) {
            this.resetButton.field_22763 = this.differsFromDefaults();
        }
        this.updateMinecartControls();
        this.updateFilterControls();
    }

    /**
     * Gives both filter buttons labels that carry the active count. It passes filterSectionY + 3
     * to the clear button's method_46419, the same y the button was built with. field_22764
     * follows filtersOpen, and field_22763 also needs at least one active chip.
     */
    private void updateFilterControls() {
        if (this.filterDrawerButton != null) {
            this.filterDrawerButton.method_25355(this.filterDrawerLabel());
        }
        if (this.clearFiltersButton != null) {
            this.clearFiltersButton.field_22764 = this.filtersOpen;
            this.clearFiltersButton.method_46419(this.layout().filterSectionY() + 3);
            this.clearFiltersButton.field_22763 = this.filtersOpen && !this.activeQuickFilters.isEmpty();
            this.clearFiltersButton.method_25355(this.clearFiltersLabel());
        }
    }

    /**
     * currentQuery has already trimmed and lower-cased the query. Name, description and tags are
     * lowered with Locale.ROOT, so the test is a case-insensitive substring match.
     */
    private boolean matchesQuery(ComposerFeature feature, String query) {
        if (feature.name().toLowerCase(Locale.ROOT).contains(query)) {
            return true;
        }
        if (feature.description().toLowerCase(Locale.ROOT).contains(query)) {
            return true;
        }
        for (String tag : feature.tags()) {
            if (tag.toLowerCase(Locale.ROOT).contains(query)) {
                return true;
            }
        }
        return false;
    }

    private boolean matchesQuickFilters(ComposerFeature feature) {
        return this.matchesQuickFilters(feature, this.activeQuickFilters);
    }

    /**
     * Enabled and Experimental narrow the result: each active one must hold. The six category
     * chips widen each other: any one may match. Example: Items, Biomes and Enabled keep enabled
     * features that are in Items or Blocks or carry a biome tag. With no chips, everything passes.
     */
    private boolean matchesQuickFilters(ComposerFeature feature, Set<QuickFilter> activeFilters) {
        if (activeFilters.contains(QuickFilter.ENABLED) && !this.isEnabled(feature.id())) {
            return false;
        }

        if (activeFilters.contains(QuickFilter.EXPERIMENTAL) && !feature.experimental()) {
            return false;
        }

        boolean hasCategoryFilter = activeFilters.contains(QuickFilter.ITEMS)
                || activeFilters.contains(QuickFilter.TEXTURES)
                || activeFilters.contains(QuickFilter.STRUCTURES)
                || activeFilters.contains(QuickFilter.ENTITIES)
                || activeFilters.contains(QuickFilter.BIOMES)
                || activeFilters.contains(QuickFilter.VERSIONS);

        if (!hasCategoryFilter) {
            return true;
        }

        return (activeFilters.contains(QuickFilter.ITEMS) && this.matchesItemsFilter(feature))
                || (activeFilters.contains(QuickFilter.TEXTURES) && this.matchesTexturesFilter(feature))
                || (activeFilters.contains(QuickFilter.STRUCTURES) && this.matchesStructuresFilter(feature))
                || (activeFilters.contains(QuickFilter.ENTITIES) && this.matchesEntitiesFilter(feature))
                || (activeFilters.contains(QuickFilter.BIOMES) && this.matchesBiomesFilter(feature))
                || (activeFilters.contains(QuickFilter.VERSIONS) && this.matchesVersionsFilter(feature));
    }

    /**
     * Categories are compared as exact strings.
     */
    private boolean matchesItemsFilter(ComposerFeature feature) {
        return "Items".equals(feature.category()) || "Blocks".equals(feature.category());
    }

    private boolean matchesTexturesFilter(ComposerFeature feature) {
        return "Visual".equals(feature.category()) || "UI".equals(feature.category());
    }

    private boolean matchesStructuresFilter(ComposerFeature feature) {
        // Case-insensitive exact tag match.
        return feature.tags().stream().anyMatch(tag -> "structures".equalsIgnoreCase(tag));
    }

    /**
     * Matches the Mobs category, a mob or mobs tag, or any tag containing "entity".
     */
    private boolean matchesEntitiesFilter(ComposerFeature feature) {
        if ("Mobs".equals(feature.category())) {
            return true;
        }
        return feature.tags().stream().anyMatch(tag -> {
            String lowerTag = tag.toLowerCase(Locale.ROOT);
            return lowerTag.equals("mob") || lowerTag.equals("mobs") || lowerTag.contains("entity");
        });
    }

    private boolean matchesBiomesFilter(ComposerFeature feature) {
        return feature.tags().stream().anyMatch(tag -> "biome".equalsIgnoreCase(tag) || "biomes".equalsIgnoreCase(tag));
    }

    /**
     * Matches backports and removals, names containing any of four era words, ids starting with
     * old_, and tags containing those words. It also drives the Version sort.
     */
    private boolean matchesVersionsFilter(ComposerFeature feature) {
        String lowerName = feature.name().toLowerCase(Locale.ROOT);
        String featureId = feature.id().toLowerCase(Locale.ROOT);
        if (feature.supportType() == ComposerFeature.SupportType.BACKPORT || feature.supportType() == ComposerFeature.SupportType.REMOVAL) {
            return true;
        }
        if (lowerName.contains("legacy") || lowerName.contains("classic") || lowerName.contains("snapshot") || lowerName.contains("modern") || featureId.startsWith("old_")) {
            return true;
        }
        return feature.tags().stream().anyMatch(tag -> {
            String lowerTag = tag.toLowerCase(Locale.ROOT);
            return lowerTag.contains("legacy") || lowerTag.contains("classic") || lowerTag.contains("snapshot") || lowerTag.contains("modern");
        });
    }

    /**
     * Boolean keys sort false first, so comparing on the negated test puts enabled features, or
     * version-related ones, first. Every mode ends with a name tie-break.
     */
    private Comparator<ComposerFeature> currentSortComparator() {
        return switch (this.sortMode) {
            case ALPHABETICAL -> Comparator.comparing(ComposerFeature::name);
            case ENABLED_FIRST -> Comparator.comparing((ComposerFeature feature) -> !this.enabledState.getOrDefault(feature.id(), false))
                    .thenComparing(ComposerFeature::name);
            case GROUP -> Comparator.comparingInt(this::groupSortRank)
                    .thenComparing(ComposerFeature::name);
            case VERSION -> Comparator.comparing((ComposerFeature feature) -> !this.matchesVersionsFilter(feature))
                    .thenComparingInt(this::groupSortRank)
                    .thenComparing(ComposerFeature::name);
        };
    }

    /**
     * The first matching group wins, in chip order. A feature in Items that also has a biome tag
     * therefore ranks 0.
     */
    private int groupSortRank(ComposerFeature feature) {
        if (this.matchesItemsFilter(feature)) {
            return 0;
        }
        if (this.matchesTexturesFilter(feature)) {
            return 1;
        }
        if (this.matchesStructuresFilter(feature)) {
            return 2;
        }
        if (this.matchesEntitiesFilter(feature)) {
            return 3;
        }
        if (this.matchesBiomesFilter(feature)) {
            return 4;
        }
        if (this.matchesVersionsFilter(feature)) {
            return 5;
        }
        return 6;
    }

    /**
     * Filled rectangle with a one-pixel border on all four sides, colored per old_panorama.
     */
    private void drawPanel(class_332 guiGraphics, int x, int y, int width, int height) {
        guiGraphics.method_25294(x, y, x + width, y + height, this.panelBackgroundColor());
        guiGraphics.method_25294(x, y, x + width, y + 1, this.panelBorderColor());
        guiGraphics.method_25294(x, y + height - 1, x + width, y + height, this.panelBorderColor());
        guiGraphics.method_25294(x, y, x + 1, y + height, this.panelBorderColor());
        guiGraphics.method_25294(x + width - 1, y, x + width, y + height, this.panelBorderColor());
    }

    /**
     * A badge is its text width plus 6 wide and 12 high, with 3 pixels between badges. A 40-pixel
     * label gives a 46-wide badge, and the next x is 49 further on. When a badge would pass maxX,
     * nothing is drawn and maxX + 1 is returned, so later calls also fail.
     */
    private int drawBadge(class_332 guiGraphics, int x, int y, String label, int color, int maxX) {
        int textWidth = this.field_22793.method_1727(label);
        int badgeWidth = textWidth + 6;
        if (x + badgeWidth > maxX) {
            return maxX + 1;
        }

        guiGraphics.method_25294(x, y, x + badgeWidth, y + 12, color);
        guiGraphics.method_51433(this.field_22793, label, x + 3, y + 2, -657158, false);
        return x + badgeWidth + 3;
    }

    /**
     * Inclusive on both edges, so a 20-wide button at x 100 answers for 100 through 120.
     */
    private boolean insideBounds(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
    }

    /**
     * Returns the text unchanged when it fits. Otherwise it drops characters from the end until
     * the rest plus "..." fits, which can leave just "...". It returns "" when the width is not
     * positive or the ellipsis alone does not fit. Each step measures the whole prefix again.
     */
    private String fitText(String text, int maxWidth) {
        if (maxWidth <= 0) {
            return "";
        }
        if (this.field_22793.method_1727(text) <= maxWidth) {
            return text;
        }

        String ellipsis = "...";
        int ellipsisWidth = this.field_22793.method_1727(ellipsis);
        if (ellipsisWidth >= maxWidth) {
            return "";
        }

        int end = text.length();
        while (end > 0 && this.field_22793.method_1727(text.substring(0, end)) + ellipsisWidth > maxWidth) {
            end--;
        }
        return text.substring(0, end) + ellipsis;
    }

    private boolean oldUiIconsEnabled() {
        return this.isEnabled("old_ui_icons");
    }

    private boolean oldPanoramaEnabled() {
        return this.isEnabled("old_panorama");
    }

    /**
     * old_panorama selects an alternative palette here and in the accessors below; like the
     * constants, the values are ARGB.
     */
    private int pageBackgroundTopColor() {
        return this.oldPanoramaEnabled() ? -15132913 : PAGE_BACKGROUND_TOP;
    }

    private int pageBackgroundBottomColor() {
        return this.oldPanoramaEnabled() ? -13949157 : PAGE_BACKGROUND_BOTTOM;
    }

    private int panelBackgroundColor() {
        return this.oldPanoramaEnabled() ? -802872808 : PANEL_BACKGROUND;
    }

    private int panelBorderColor() {
        return this.oldPanoramaEnabled() ? -8752299 : PANEL_BORDER;
    }

    private int rowBackgroundColor(boolean hovered) {
        if (!this.oldPanoramaEnabled()) {
            return hovered ? ROW_BACKGROUND_HOVERED : ROW_BACKGROUND;
        }
        return hovered ? -868600538 : -869455843;
    }

    private int primaryTextColor() {
        return this.oldPanoramaEnabled() ? -923447 : TEXT_PRIMARY;
    }

    private int mutedTextColor() {
        return this.oldPanoramaEnabled() ? -2897496 : TEXT_MUTED;
    }

    private int scrollbarTrackColor() {
        return this.oldPanoramaEnabled() ? 1716800052 : SCROLLBAR_TRACK;
    }

    private int scrollbarThumbColor() {
        return this.oldPanoramaEnabled() ? -860313990 : SCROLLBAR_THUMB;
    }

    /**
     * Repeats the action-row arithmetic of method_25426. At contentWidth 810 Reset starts at 534,
     * leaving 534 - 22 - 6 = 506 pixels for header text, never less than 80.
     */
    private int headerTextMaxWidth(Layout layout) {
        int gap = 6;
        int contentRight = layout.margin() + layout.contentWidth();
        int doneWidth = layout.compact() ? 64 : 80;
        int presetsWidth = layout.compact() ? 76 : 88;
        int resetWidth = layout.compact() ? 96 : 118;
        int resetX = contentRight - doneWidth - gap - presetsWidth - gap - resetWidth;
        return Math.max(80, resetX - layout.margin() - gap);
    }

    private int filterSectionBackgroundColor() {
        return this.oldPanoramaEnabled() ? -1440670958 : FILTER_SECTION_BACKGROUND;
    }

    /**
     * The "on" colors are the same in both palettes. Only the "off" background, and the "off"
     * border through panelBorderColor, follow old_panorama.
     */
    private int featureToggleBackgroundColor(boolean enabled) {
        if (!enabled) {
            return this.oldPanoramaEnabled() ? -2008991960 : -2009052588;
        }
        return -869504455;
    }

    private int featureToggleBorderColor(boolean enabled) {
        if (!enabled) {
            return this.panelBorderColor();
        }
        return -8463479;
    }

    private int featureToggleKnobColor() {
        return this.oldPanoramaEnabled() ? -792380 : -525573;
    }

    private int featureToggleLabelColor(boolean enabled) {
        if (enabled) {
            return -1378324;
        }
        return this.primaryTextColor();
    }

    /**
     * Blends each ARGB channel separately, with progress clamped to 0..1. Unsigned shifts read the
     * alpha byte correctly from negative ints. Example: alpha 0x00 to 0xFF at 0.5 gives 0 +
     * round(127.5) = 128.
     */
    private int interpolateColor(int from, int to, float progress) {
        float clamped = Math.max(0.0F, Math.min(1.0F, progress));
        int fromA = (from >>> 24) & 0xFF;
        int fromR = (from >>> 16) & 0xFF;
        int fromG = (from >>> 8) & 0xFF;
        int fromB = from & 0xFF;
        int toA = (to >>> 24) & 0xFF;
        int toR = (to >>> 16) & 0xFF;
        int toG = (to >>> 8) & 0xFF;
        int toB = to & 0xFF;

        int alpha = fromA + Math.round((toA - fromA) * clamped);
        int red = fromR + Math.round((toR - fromR) * clamped);
        int green = fromG + Math.round((toG - fromG) * clamped);
        int blue = fromB + Math.round((toB - fromB) * clamped);

        return (alpha << 24) | (red << 16) | (green << 8) | blue;
    }

    /**
     * Height of the stacked body: the list (16 on top, one row per feature with at least one, 14
     * below), the gap and the summary. Compact with 10 rows of 46: 490 + 10 + 86 = 586. In the
     * side-by-side layout it is just the viewport.
     */
    private int totalBodyContentHeight(Layout layout) {
        if (!layout.stacked()) {
            return layout.panelBottom() - layout.panelTop();
        }

        int featureCount = this.filteredFeatures.isEmpty() ? 1 : this.filteredFeatures.size();
        int listHeight = 16 + (featureCount * layout.rowHeight()) + 14;
        return listHeight + layout.panelGap() + layout.summaryHeight();
    }

    /**
     * Zero side-by-side. Stacked, it is how far content exceeds the viewport: 586 of content over
     * a 168-pixel viewport allows 418.
     */
    private int maxBodyScroll(Layout layout) {
        if (!layout.stacked()) {
            return 0;
        }
        int viewportHeight = layout.panelBottom() - layout.panelTop();
        return Math.max(0, this.totalBodyContentHeight(layout) - viewportHeight);
    }

    /**
     * Recomputes every position from field_22789, field_22790, whether the minecart row shows and
     * whether the drawer is open. Nothing is cached, so state changes apply on the next call.
     * Example at 854 by 480, with no minecart row and the drawer closed: margin 22, controls at 52
     * and 72, panelTop 114, panelBottom 458, summary 202 wide and list 598 wide.
     */
    private Layout layout() {
        // One twenty-fourth of field_22789, kept within 10..22.
        int margin = this.clamp(this.field_22789 / 24, 10, 22);
        int contentWidth = this.field_22789 - (margin * 2);
        // Compact shrinks spacing and widths; stacked puts the summary below the list and scrolls
        // both together. A field_22789 from 560 to 619 is stacked but not compact.
        boolean compact = this.field_22789 < 560 || this.field_22790 < 300;
        boolean stacked = this.field_22789 < 620 || this.field_22790 < 360;

        boolean showMinecartControls = this.shouldShowMinecartControls();
        int titleY = compact ? 10 : 14;
        int subtitleY = compact ? 20 : 32;
        int actionY = compact ? 8 : 10;
        int controlRowOneY = compact ? 30 : 52;
        int controlRowTwoY = controlRowOneY + 20;
        int minecartRowY = controlRowTwoY + 20;
        // The drawer and everything below it move down 20 pixels when the minecart row is shown.
        int filterSectionY = showMinecartControls ? minecartRowY + 20 : controlRowTwoY + 20;
        int filterTopInset = compact ? 20 : 22;
        int filterRowOneY = filterSectionY + filterTopInset;
        int filterRowTwoY = filterRowOneY + (compact ? 17 : 18);
        int filterRows = this.filterRowCount(contentWidth, compact);
        int postControlsY = showMinecartControls ? minecartRowY + 18 : controlRowTwoY + 18;
        // With the drawer open, panelTop is 14 pixels below the drawer, whose height comes from
        // its row count. With it closed, panelTop is 24 pixels below the controls.
        int panelTop = this.filtersOpen
                ? filterSectionY + this.filterSectionHeight(filterRows, compact) + 14
                : postControlsY + 24;
        int panelBottom = this.field_22790 - margin;

        int panelGap = 10;
        int rowHeight = compact ? 46 : 48;

        if (stacked) {
            int summaryHeight = compact ? 86 : 118;
            int featureCount = this.filteredFeatures.size();
            // At least one row of height is kept, for the "No features match" line.
            int listHeight = 16 + (Math.max(featureCount, 1) * rowHeight) + 14;
            // The summary sits 10 pixels below the list. Nothing here fits it into the viewport,
            // which is why the stacked body scrolls.
            int summaryY = panelTop + listHeight + panelGap;
            return new Layout(
                    margin,
                    contentWidth,
                    compact,
                    true,
                    titleY,
                    subtitleY,
                    actionY,
                    controlRowOneY,
                    controlRowTwoY,
                    minecartRowY,
                    filterSectionY,
                    filterRowOneY,
                    filterRowTwoY,
                    panelTop,
                    panelBottom,
                    panelGap,
                    margin,
                    panelTop,
                    contentWidth,
                    listHeight,
                    margin,
                    summaryY,
                    contentWidth,
                    summaryHeight,
                    rowHeight
            );
        }

        // The summary takes a quarter of the content width, kept within 196..236. The list takes
        // the rest after the 10-pixel gap.
        int summaryWidth = this.clamp(contentWidth / 4, 196, 236);
        int listWidth = contentWidth - panelGap - summaryWidth;
        int panelHeight = panelBottom - panelTop;

        return new Layout(
                margin,
                contentWidth,
                compact,
                false,
                titleY,
                subtitleY,
                actionY,
                controlRowOneY,
                controlRowTwoY,
                minecartRowY,
                filterSectionY,
                filterRowOneY,
                filterRowTwoY,
                panelTop,
                panelBottom,
                panelGap,
                margin,
                panelTop,
                listWidth,
                panelHeight,
                margin + listWidth + panelGap,
                panelTop,
                summaryWidth,
                panelHeight,
                rowHeight
        );
    }

    private int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private class_2561 sortLabel() {
        return class_2561.method_43470("Sort: " + this.sortMode.label);
    }

    private class_2561 clearFiltersLabel() {
        if (this.activeQuickFilters.isEmpty()) {
            return class_2561.method_43470("Clear Filters");
        }
        int count = this.activeQuickFilters.size();
        return class_2561.method_43470(count == 1 ? "Clear 1 Filter" : "Clear " + count + " Filters");
    }

    private class_2561 filterDrawerLabel() {
        String label = this.filtersOpen ? "Hide Filters" : "Filters";
        int count = this.activeQuickFilters.size();
        if (count > 0) {
            // Example: open with two chips active reads "Hide Filters (2)".
            label += " (" + count + ")";
        }
        return class_2561.method_43470(label);
    }

    /**
     * Empty while the search box has not been created.
     */
    private String currentQuery() {
        return this.searchBox == null ? "" : this.searchBox.method_1882().trim().toLowerCase(Locale.ROOT);
    }

    private String quickFilterSummary() {
        return this.activeQuickFilters.stream()
                .map(filter -> filter.summaryLabel)
                .collect(Collectors.joining(", "));
    }

    /**
     * The count a chip shows: features matching the search with this chip added to the active set.
     * An active chip shows the same count as the list. An inactive category chip can show more
     * than the list when another category chip is already on.
     */
    private int quickFilterCount(QuickFilter filter) {
        EnumSet<QuickFilter> filters = EnumSet.noneOf(QuickFilter.class);
        filters.addAll(this.activeQuickFilters);
        filters.add(filter);
        String query = this.currentQuery();
        return (int) this.allFeatures.stream()
                .filter(feature -> query.isBlank() || this.matchesQuery(feature, query))
                .filter(feature -> this.matchesQuickFilters(feature, filters))
                .count();
    }

    private int filterColumnCount(Layout layout) {
        return this.filterColumnCount(layout.contentWidth(), layout.compact());
    }

    /**
     * Columns depend on width alone: under 220 gives 2, under 320 gives 3, otherwise 4.
     */
    private int filterColumnCount(int contentWidth, boolean compact) {
        if (contentWidth < 220) {
            return 2;
        }
        if (contentWidth < 320) {
            return 3;
        }
        return 4;
    }

    private int filterRowCount(Layout layout) {
        return this.filterRowCount(layout.contentWidth(), layout.compact());
    }

    /**
     * Ceiling division: 8 chips give 2 rows in 4 columns and 3 rows in 3 columns.
     */
    private int filterRowCount(int contentWidth, boolean compact) {
        int columns = this.filterColumnCount(contentWidth, compact);
        return (QuickFilter.values().length + columns - 1) / columns;
    }

    private int filterSectionHeight(Layout layout) {
        return this.filterSectionHeight(this.filterRowCount(layout), layout.compact());
    }

    /**
     * Insets, plus 14 per row, plus gaps between rows. Non-compact with 2 rows: 22 + 28 + 4 + 5 =
     * 59.
     */
    private int filterSectionHeight(int filterRows, boolean compact) {
        int rowGap = compact ? 3 : 4;
        int topInset = compact ? 20 : 22;
        int bottomInset = compact ? 3 : 5;
        return topInset + (filterRows * 14) + ((filterRows - 1) * rowGap) + bottomInset;
    }

    private int filterChipGap(Layout layout) {
        return layout.compact() ? 3 : 4;
    }

    private int filterChipWidth(Layout layout, QuickFilter filter) {
        int gap = this.filterChipGap(layout);
        int columns = this.filterColumnCount(layout);
        int sidePadding = layout.compact() ? 8 : 14;
        int availableWidth = Math.max(220, layout.contentWidth() - (sidePadding * 2));
        int columnWidth = (availableWidth - gap * (columns - 1)) / columns;
        int countWidth = this.field_22793.method_1727(Integer.toString(this.quickFilterCount(filter))) + 6;
        int requiredWidth = 7 + this.field_22793.method_1727(filter.label) + 5 + 3 + countWidth + 3;
        int minimumWidth = layout.compact() ? 52 : 72;
        return Math.max(minimumWidth, Math.min(requiredWidth, columnWidth));
    }

    /**
     * Places chips row-major by enum ordinal, in equal columns across the content width minus side
     * padding. At contentWidth 810 chips are (782 - 12) / 4 = 192 wide, and VERSIONS (ordinal 5)
     * lands in column 1, row 1, at x 22 + 14 + 196 = 232.
     */
    private int[] filterBounds(Layout layout, QuickFilter filter) {
        int columns = this.filterColumnCount(layout);
        int gap = this.filterChipGap(layout);
        int index = filter.ordinal();
        int column = index % columns;
        int row = index / columns;
        int sidePadding = layout.compact() ? 8 : 14;
        int gridWidth = layout.contentWidth() - (sidePadding * 2);
        int chipWidth = (gridWidth - gap * (columns - 1)) / columns;
        int chipX = layout.margin() + sidePadding + column * (chipWidth + gap);
        return new int[] {chipX, layout.filterRowOneY() + row * (14 + gap), chipWidth, 14};
    }

    /**
     * Active chips use the filter's color for the border, a left stripe and the count box. The
     * label is trimmed to the space left of the count box.
     */
    private void renderFilterChip(class_332 guiGraphics, int x, int y, int width, int height, QuickFilter filter, boolean enabled) {
        int border = enabled ? filter.color : this.panelBorderColor();
        int background = this.filterChipBackgroundColor(enabled);
        int count = this.quickFilterCount(filter);
        String countLabel = Integer.toString(count);
        int countWidth = this.field_22793.method_1727(countLabel) + 6;
        int countX = x + width - countWidth - 3;
        int labelWidth = Math.max(16, countX - x - 8);
        guiGraphics.method_25294(x, y, x + width, y + height, background);
        guiGraphics.method_25294(x, y, x + width, y + 1, border);
        guiGraphics.method_25294(x, y + height - 1, x + width, y + height, border);
        guiGraphics.method_25294(x, y, x + 1, y + height, border);
        guiGraphics.method_25294(x + width - 1, y, x + width, y + height, border);
        if (enabled) {
            guiGraphics.method_25294(x + 1, y + 1, x + 2, y + height - 1, filter.color);
        }
        guiGraphics.method_25294(countX, y + 1, countX + countWidth, y + height - 1, this.filterChipCountBackgroundColor(filter, enabled));
        guiGraphics.method_51433(this.field_22793, this.fitText(filter.label, labelWidth), x + 6, y + 3, this.primaryTextColor(), false);
        guiGraphics.method_51433(this.field_22793, countLabel, countX + 3, y + 3, -722694, false);
    }

    private int filterChipBackgroundColor(boolean enabled) {
        if (!this.oldPanoramaEnabled()) {
            return enabled ? -1440598460 : -2010105276;
        }
        return enabled ? -1439487459 : -2010044900;
    }

    private int filterChipCountBackgroundColor(QuickFilter filter, boolean enabled) {
        if (!this.oldPanoramaEnabled()) {
            return enabled ? filter.color : SCROLLBAR_TRACK;
        }
        return enabled ? -1435804616 : 1716602161;
    }

    /**
     * Sort modes in the order the sort button cycles through them; label is the text shown after
     * "Sort: ".
     */
    @Environment(EnvType.CLIENT)
    private enum SortMode {
        ALPHABETICAL("A-Z"),
        ENABLED_FIRST("Enabled"),
        GROUP("Group"),
        VERSION("Version");

        private final String label;

        SortMode(String label) {
            this.label = label;
        }

        /**
         * Wraps from the last mode back to the first.
         */
        private SortMode next() {
            return values()[(this.ordinal() + 1) % values().length];
        }
    }

    /**
     * Declaration order fixes each chip's grid slot and its place in summaries. color marks active
     * chips. label is drawn on the chip; summaryLabel appears in the list header and the info
     * panel.
     */
    @Environment(EnvType.CLIENT)
    private enum QuickFilter {
        ITEMS("Items", "Items", -9458069),
        TEXTURES("Textures", "Textures", -10576170),
        STRUCTURES("Structures", "Structures", -3696057),
        ENTITIES("Entities", "Entities", -8600977),
        BIOMES("Biomes", "Biomes", -9786937),
        VERSIONS("Versions", "Versions", -3046560),
        EXPERIMENTAL("Experimental", "Experimental", -6657582),
        ENABLED("Enabled", "Enabled", -11619461);

        private final String label;
        private final String summaryLabel;
        private final int color;

        QuickFilter(String label, String summaryLabel, int color) {
            this.label = label;
            this.summaryLabel = summaryLabel;
            this.color = color;
        }
    }

    /**
     * All coordinates from one layout() call. In the stacked form, list and summary both span
     * contentWidth, listHeight grows with the filtered count, and summaryY sits below the list. In
     * the side-by-side form, both panels share panelTop and the height panelBottom - panelTop.
     */
    @Environment(EnvType.CLIENT)
    private record Layout(
            int margin,
            int contentWidth,
            boolean compact,
            boolean stacked,
            int titleY,
            int subtitleY,
            int actionY,
            int controlRowOneY,
            int controlRowTwoY,
            int minecartRowY,
            int filterSectionY,
            int filterRowOneY,
            int filterRowTwoY,
            int panelTop,
            int panelBottom,
            int panelGap,
            int listX,
            int listY,
            int listWidth,
            int listHeight,
            int summaryX,
            int summaryY,
            int summaryWidth,
            int summaryHeight,
            int rowHeight
    ) {
    }

    /**
     * Built when enabling a feature is blocked by conflicts. It holds the requested id, the
     * enabled conflicts to switch off, the message, and the {x, y} origins of the Replace and
     * Cancel buttons.
     */
    @Environment(EnvType.CLIENT)
    private record ConflictPrompt(
            String requestedFeatureId,
            Set<String> conflictingIds,
            String message,
            int[] replaceBounds,
            int[] cancelBounds
    ) {
    }

    /**
     * Recomputed by debugPanelLayout for every draw and click, so it follows the current screen
     * size.
     */
    @Environment(EnvType.CLIENT)
    private record DebugPanelLayout(int x, int y, int width, int height, int closeX, int closeY) {
    }

    /**
     * The message plus the {x, y} origins of the two buttons, fixed when the Reset button opens
     * the prompt.
     */
    @Environment(EnvType.CLIENT)
    private record ResetPrompt(
            String message,
            int[] confirmBounds,
            int[] cancelBounds
    ) {
    }

    /**
     * Everything a style prompt needs to draw and hit-test itself: box size, text, button labels
     * and widths, the action to apply, and the {x, y} button origins.
     */
    @Environment(EnvType.CLIENT)
    private record StyleRecommendationPrompt(
            int boxWidth,
            int boxHeight,
            String title,
            String message,
            String acceptLabel,
            int acceptWidth,
            String keepCurrentLabel,
            int keepCurrentWidth,
            RecommendationAction action,
            int[] acceptBounds,
            int[] keepCurrentBounds
    ) {
    }

    /**
     * One constant per prompt outcome; applyStyleRecommendation maps each to its enabledState
     * changes.
     */
    @Environment(EnvType.CLIENT)
    private enum RecommendationAction {
        OLD_UI_WITH_OLD_EGGS,
        OLD_UI_WITH_OLD_ITEM_TEXTURES,
        OLD_UI_WITH_OLD_ITEMS_AND_OLD_EGGS,
        OLD_PANORAMA_WITH_CLASSIC_SOUNDS,
        COPPER_ARMOR_WITH_COPPER_TOOLS,
        COPPER_TOOLS_WITH_COPPER_ARMOR,
        NETHERITE_ARMOR_WITH_NETHERITE_TOOLS,
        NETHERITE_TOOLS_WITH_NETHERITE_ARMOR,
        BASTIONS_WITHOUT_NETHERITE_ORE_GEN,
        TRAIL_CHAMBERS_WITH_REMOVE_MACE,
        OLD_BLOCK_TEXTURES_WARNING,
        OLD_ITEM_TEXTURES_WARNING,
        END_SHIPS_WARNING
    }
}
