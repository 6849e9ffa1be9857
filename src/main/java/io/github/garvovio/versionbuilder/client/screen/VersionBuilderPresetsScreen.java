/*
 * Runs a preset manager page for a composer screen: it lists saved presets on the left and shows
 * the selected one's enabled toggles on the right, with actions to save, load, copy, import and
 * delete. Presets are read from VersionBuilderPresetStore, and every change writes through the
 * store and then calls loadPresets, which reloads the list and restores the selection by name.
 * Geometry is recomputed from the current screen size by layout() on each use, so drawing, click
 * hit-testing and wheel handling share one set of numbers. Scrolling keeps whole-row targets and
 * eases rendered offsets toward them each frame.
 */
package io.github.garvovio.versionbuilder.client.screen;

import io.github.garvovio.versionbuilder.VersionBuilderPresetStore;
import io.github.garvovio.versionbuilder.VersionBuilderRuntimeState;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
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
public final class VersionBuilderPresetsScreen extends class_437 {
	/**
	 * Used only by formatCreatedAt; the fixed US locale keeps month names and the AM/PM marker the
	 * same whatever the client's default locale.
	 */
	private static final DateTimeFormatter DISPLAY_TIMESTAMP = DateTimeFormatter.ofPattern("MMM d, yyyy h:mm a", Locale.US);
	private static final int PAGE_BACKGROUND_TOP = 0xFF0E1419;
	private static final int PAGE_BACKGROUND_BOTTOM = 0xFF1B242B;
	private static final int PANEL_BACKGROUND = 0xCC111922;
	private static final int PANEL_BORDER = 0xFF32414C;
	private static final int ROW_BACKGROUND = 0xCC17212B;
	private static final int ROW_BACKGROUND_HOVERED = 0xCC1D2A36;
	private static final int ROW_BACKGROUND_SELECTED = 0xCC294250;
	private static final int TEXT_PRIMARY = 0xFFE8F1F4;
	private static final int TEXT_MUTED = 0xFFA5B5BD;
	private static final int TEXT_SUCCESS = 0xFF80D48D;
	private static final int TEXT_WARNING = 0xFFF3B85A;
	private static final int SCROLLBAR_TRACK = 0x6632414C;
	private static final int SCROLLBAR_THUMB = 0xCC8E9CA5;
	/**
	 * Built once at class load to map feature ids to display names; ids missing from the catalog
	 * are shown as the raw id, and Collectors.toMap throws IllegalStateException if the catalog
	 * ever repeats an id.
	 */
	private static final Map<String, String> FEATURE_NAMES = FeatureCatalog.latestTargetFeatures().stream()
		.collect(Collectors.toMap(ComposerFeature::id, ComposerFeature::name));

	/**
	 * Screen returned to on close; it supplies the current toggle snapshots for saving and copying
	 * and receives the selections on load.
	 */
	private final VersionBuilderScreen composer;
	/**
	 * Refilled from the store by loadPresets; list order is whatever the store returns, and row i
	 * on screen is presets.get(i).
	 */
	private final List<VersionBuilderPresetStore.Preset> presets = new ArrayList<>();
	private class_342 nameBox;
	private class_4185 copyCodeButton;
	private class_4185 importCodeButton;
	private class_4185 saveButton;
	private class_4185 loadButton;
	private class_4185 deleteButton;
	/**
	 * Compared by name ignoring case rather than by identity, because each reload replaces the
	 * preset objects.
	 */
	private VersionBuilderPresetStore.Preset selectedPreset;
	/**
	 * Whole-row scroll targets changed by the wheel; the two rendered doubles below ease toward
	 * them and are what actually position rows and scrollbar thumbs.
	 */
	private int scrollOffset;
	private int detailScrollOffset;
	private double renderedScrollOffset;
	private double renderedDetailScrollOffset;
	private String statusMessage = "Save your current toggle mix as a named preset.";
	private int statusColor = TEXT_MUTED;
	/**
	 * Negative value marks the next frame as the first one, so advanceAnimations snaps instead of
	 * easing from a stale time.
	 */
	private long lastAnimationTimeNanos = -1L;

	public VersionBuilderPresetsScreen(VersionBuilderScreen composer) {
		super(class_2561.method_43470("Presets"));
		this.composer = composer;
	}

	@Override
	protected void method_25426() {
		// Widths come from layout(); at 854x480, margin is clamp(35, 10, 22) = 22, contentWidth
		// 810, not compact, so nameWidth = max(120, 810 - 84 - 96 - 116 - 24) = 490.
		Layout layout = layout();
		int gap = 8;
		int contentLeft = layout.margin();
		int contentRight = contentLeft + layout.contentWidth();
		int backWidth = layout.compact() ? 72 : 84;
		int importWidth = layout.compact() ? 82 : 96;
		int saveWidth = layout.compact() ? 102 : 116;
		int nameWidth = Math.max(120, layout.contentWidth() - backWidth - importWidth - saveWidth - (gap * 3));

		method_37063(class_4185.method_46430(class_2561.method_43470("Back"), button -> method_25419())
			.method_46434(contentRight - backWidth, layout.actionY(), backWidth, 20)
			.method_46431());

		// The name box is capped at 40 characters, and every edit re-runs updateButtonStates so
		// Save tracks whether the trimmed text is blank.
		nameBox = new class_342(this.field_22793, contentLeft, layout.actionY(), nameWidth, 20, class_2561.method_43470("Preset name"));
		nameBox.method_47404(class_2561.method_43470("Name this preset"));
		nameBox.method_1880(40);
		nameBox.method_1863(value -> updateButtonStates());
		method_37063(nameBox);

		saveButton = method_37063(class_4185.method_46430(class_2561.method_43470("Save Current"), button -> saveCurrentPreset())
			.method_46434(contentLeft + nameWidth + gap, layout.actionY(), saveWidth, 20)
			.method_46431());

		importCodeButton = method_37063(class_4185.method_46430(class_2561.method_43470("Import Code"), button -> importPresetFromClipboard())
			.method_46434(contentRight - backWidth - gap - importWidth, layout.actionY(), importWidth, 20)
			.method_46431());

		// The three detail buttons sit 32 px above the panel bottom; with detailsWidth 270 each is
		// max(72, 230 / 3) = 76 wide, ending at 12 + 3 * 76 + 16 = 256, inside the panel.
		int detailButtonY = layout.panelY() + layout.panelHeight() - 32;
		int detailButtonWidth = Math.max(72, (layout.detailsWidth() - 40) / 3);
		int loadX = layout.detailsX() + 12;
		int copyX = loadX + detailButtonWidth + gap;
		int deleteX = copyX + detailButtonWidth + gap;

		loadButton = method_37063(class_4185.method_46430(class_2561.method_43470("Load"), button -> loadSelectedPreset())
			.method_46434(loadX, detailButtonY, detailButtonWidth, 20)
			.method_46431());
		copyCodeButton = method_37063(class_4185.method_46430(class_2561.method_43470("Copy Code"), button -> copySelectedPresetCode())
			.method_46434(copyX, detailButtonY, detailButtonWidth, 20)
			.method_46431());
		deleteButton = method_37063(class_4185.method_46430(class_2561.method_43470("Delete"), button -> deleteSelectedPreset())
			.method_46434(deleteX, detailButtonY, detailButtonWidth, 20)
			.method_46431());

		// Must run after the buttons exist, because updateButtonStates changes them and the detail
		// list height is measured from the Load button's Y; the rendered offsets are then snapped
		// so reopening does not animate.
		loadPresets();
		updateButtonStates();
		renderedScrollOffset = scrollOffset;
		renderedDetailScrollOffset = detailScrollOffset;
		lastAnimationTimeNanos = -1L;
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		Layout layout = layout();
		// Eases offsets before anything is drawn, so the rows and thumbs in this frame use the
		// same rendered values.
		advanceAnimations();

		guiGraphics.method_25296(0, 0, this.field_22789, this.field_22790, pageBackgroundTopColor(), pageBackgroundBottomColor());
		drawPanel(guiGraphics, layout.listX(), layout.panelY(), layout.listWidth(), layout.panelHeight());
		drawPanel(guiGraphics, layout.detailsX(), layout.panelY(), layout.detailsWidth(), layout.panelHeight());

		guiGraphics.method_51439(this.field_22793, this.field_22785, layout.margin(), layout.titleY(), primaryTextColor(), false);
		guiGraphics.method_51433(this.field_22793, fitText("Save named builds with the date and time they were created.", layout.contentWidth() - 12), layout.margin(), layout.subtitleY(), mutedTextColor(), false);
		guiGraphics.method_51433(this.field_22793, fitText(statusMessage, layout.contentWidth() - 12), layout.margin(), layout.statusY(), statusColor, false);

		renderPresetList(guiGraphics, layout, mouseX, mouseY);
		renderPresetDetails(guiGraphics, layout);

		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
	}

	/**
	 * Frame time is clamped to between 1 ms and 50 ms, so a long stall moves the offsets at most
	 * one 50 ms step rather than jumping straight to the target.
	 */
	private void advanceAnimations() {
		long now = System.nanoTime();
		if (lastAnimationTimeNanos < 0L) {
			lastAnimationTimeNanos = now;
			renderedScrollOffset = scrollOffset;
			renderedDetailScrollOffset = detailScrollOffset;
			return;
		}

		double deltaSeconds = Math.min(0.05D, Math.max(0.001D, (now - lastAnimationTimeNanos) / 1_000_000_000.0D));
		lastAnimationTimeNanos = now;
		renderedScrollOffset = smoothApproach(renderedScrollOffset, scrollOffset, deltaSeconds, 30.0D);
		renderedDetailScrollOffset = smoothApproach(renderedDetailScrollOffset, detailScrollOffset, deltaSeconds, 30.0D);
	}

	/**
	 * Frame-rate independent exponential easing: with sharpness 30 and a 16 ms frame, blend = 1 -
	 * e^-0.48 ≈ 0.38, so going from 0 to 1 reaches about 0.38; gaps under 0.001 snap to the target
	 * so the value settles exactly.
	 */
	private double smoothApproach(double current, double target, double deltaSeconds, double sharpness) {
		if (Math.abs(target - current) < 0.001D) {
			return target;
		}

		double blend = 1.0D - Math.exp(-sharpness * deltaSeconds);
		return current + ((target - current) * blend);
	}

	private void renderPresetList(class_332 guiGraphics, Layout layout, int mouseX, int mouseY) {
		guiGraphics.method_51433(this.field_22793, "Saved Presets", layout.listX() + 12, layout.panelY() + 10, primaryTextColor(), false);

		if (presets.isEmpty()) {
			guiGraphics.method_51433(this.field_22793, "No presets yet.", layout.listX() + 12, layout.panelY() + 30, mutedTextColor(), false);
			guiGraphics.method_51433(this.field_22793, fitText("Type a name above and save your current feature mix.", layout.listWidth() - 24), layout.listX() + 12, layout.panelY() + 44, mutedTextColor(), false);
			return;
		}

		int rowHeight = layout.rowHeight();
		// At panelHeight 354 and rowHeight 50 this gives (354 - 44) / 50 = 6 full rows; end adds
		// one more so a row partly scrolled into view is still drawn.
		int visibleRows = Math.max(1, (layout.panelHeight() - 44) / rowHeight);
		double visualScroll = Math.max(0.0D, renderedScrollOffset);
		// Rendered offset 2.4 gives start 2 and partialRow 0.4, so row 2 is drawn at round(-0.4 *
		// 50) = -20 px from the list top and is clipped by the scissor.
		int start = Math.max(0, (int) Math.floor(visualScroll));
		double partialRow = visualScroll - start;
		int end = Math.min(presets.size(), start + visibleRows + 1);

		// The scissor rectangle hides rows that extend past the panel while scrolling; it must be
		// paired with the pop after the loop.
		guiGraphics.method_44379(layout.listX() + 1, layout.panelY() + 28, layout.listX() + layout.listWidth() - 1, layout.panelY() + layout.panelHeight() - 8);
		for (int i = start; i < end; i++) {
			VersionBuilderPresetStore.Preset preset = presets.get(i);
			int rowIndex = i - start;
			int rowX = layout.listX() + 8;
			int rowY = layout.panelY() + 28 + (int) Math.round((rowIndex - partialRow) * rowHeight);
			int rowWidth = layout.listWidth() - 16;
			boolean hovered = insideBounds(mouseX, mouseY, rowX, rowY, rowWidth, rowHeight - 4);
			// Highlight compares names ignoring case, matching how selectPresetByName picks the
			// selection.
			boolean selected = selectedPreset != null && selectedPreset.name().equalsIgnoreCase(preset.name());
			int fillColor = selected ? ROW_BACKGROUND_SELECTED : (hovered ? ROW_BACKGROUND_HOVERED : ROW_BACKGROUND);

			// Each row fills rowHeight - 4 px, leaving a 4 px gap, and gets 1 px border lines at
			// its top and bottom.
			guiGraphics.method_25294(rowX, rowY, rowX + rowWidth, rowY + rowHeight - 4, fillColor);
			guiGraphics.method_25294(rowX, rowY, rowX + rowWidth, rowY + 1, panelBorderColor());
			guiGraphics.method_25294(rowX, rowY + rowHeight - 5, rowX + rowWidth, rowY + rowHeight - 4, panelBorderColor());
			guiGraphics.method_51433(this.field_22793, fitText(preset.name(), rowWidth - 20), rowX + 10, rowY + 7, primaryTextColor(), false);
			guiGraphics.method_51433(this.field_22793, fitText(formatCreatedAt(preset.createdAt()), rowWidth - 20), rowX + 10, rowY + 20, mutedTextColor(), false);
		}
		guiGraphics.method_44380();

		if (presets.size() > visibleRows) {
			renderScrollbar(guiGraphics, layout, visibleRows);
		}
	}

	/**
	 * Besides drawing, this resets the detail buttons' two widget flags on every frame, hiding
	 * Load and Delete when nothing is selected and setting both flags on all three buttons
	 * otherwise.
	 */
	private void renderPresetDetails(class_332 guiGraphics, Layout layout) {
		int x = layout.detailsX() + 12;
		int y = layout.panelY() + 10;
		int maxWidth = layout.detailsWidth() - 24;
		guiGraphics.method_51433(this.field_22793, "Preset Details", x, y, primaryTextColor(), false);
		y += 20;

		if (selectedPreset == null) {
			loadButton.field_22764 = false;
			copyCodeButton.field_22764 = true;
			copyCodeButton.field_22763 = true;
			deleteButton.field_22764 = false;
			guiGraphics.method_51433(this.field_22793, "Select a preset to load or delete it.", x, y, mutedTextColor(), false);
			y += 14;
			guiGraphics.method_51433(this.field_22793, fitText("Saving with an existing name overwrites that preset and refreshes its saved date. Import Code reads a VB1 preset code from your clipboard.", maxWidth), x, y, mutedTextColor(), false);
			return;
		}

		Set<String> enabledFeatures = selectedPreset.enabledFeatures();
		// Sorted by display name; the wheel handler and canScrollPresetDetails rebuild this same
		// list, so row counts stay in step.
		List<String> featureNames = enabledFeatures.stream()
			.map(featureId -> FEATURE_NAMES.getOrDefault(featureId, featureId))
			.sorted()
			.toList();

		guiGraphics.method_51433(this.field_22793, fitText(selectedPreset.name(), maxWidth), x, y, primaryTextColor(), false);
		y += 14;
		guiGraphics.method_51433(this.field_22793, fitText("Saved: " + formatCreatedAt(selectedPreset.createdAt()), maxWidth), x, y, mutedTextColor(), false);
		y += 16;
		guiGraphics.method_51433(this.field_22793, "Enabled toggles: " + enabledFeatures.size(), x, y, primaryTextColor(), false);
		y += 12;
		guiGraphics.method_51433(this.field_22793, "Minecart speed: " + selectedPreset.minecartMaxSpeed(), x, y, mutedTextColor(), false);
		y += 18;
		guiGraphics.method_51433(this.field_22793, "Toggle List", x, y, primaryTextColor(), false);
		y += 14;

		int listX = x;
		// The headings above advance y by 20 + 14 + 16 + 12 + 18 + 14 = 94 from panelY + 10,
		// landing on panelY + 104, the same row detailListY returns.
		int listY = detailListY(layout);
		int listWidth = maxWidth;
		// The list ends 8 px above the Load button; at panelHeight 354 that is 354 - 32 - 8 - 104
		// = 210 px, or 210 / 12 = 17 visible lines.
		int listBottom = loadButton.method_46427() - 8;
		int listHeight = Math.max(18, listBottom - listY);

		if (featureNames.isEmpty()) {
			guiGraphics.method_51433(this.field_22793, "Vanilla defaults only.", listX, listY, mutedTextColor(), false);
		} else {
			int lineHeight = 12;
			int visibleRows = Math.max(1, listHeight / lineHeight);
			int maxScroll = Math.max(0, featureNames.size() - visibleRows);
			// Clamped again here because a different preset or a resize can shrink maxScroll below
			// the current offset.
			detailScrollOffset = Math.min(detailScrollOffset, maxScroll);
			double visualScroll = Math.max(0.0D, renderedDetailScrollOffset);
			int start = Math.max(0, (int) Math.floor(visualScroll));
			double partialRow = visualScroll - start;
			int end = Math.min(featureNames.size(), start + visibleRows + 1);

			guiGraphics.method_44379(listX, listY, listX + listWidth, listY + listHeight);
			for (int i = start; i < end; i++) {
				int lineY = listY + (int) Math.round((i - start - partialRow) * lineHeight);
				guiGraphics.method_51433(this.field_22793, fitText("- " + featureNames.get(i), listWidth - 8), listX, lineY, mutedTextColor(), false);
			}
			guiGraphics.method_44380();

			if (featureNames.size() > visibleRows) {
				// The detail scrollbar is 4 px wide, drawn just inside the list's right edge.
				renderDetailScrollbar(guiGraphics, listX + listWidth - 4, listY, listHeight, visibleRows, featureNames.size());
			}
		}

		loadButton.field_22764 = true;
		copyCodeButton.field_22764 = true;
		deleteButton.field_22764 = true;
		loadButton.field_22763 = true;
		copyCodeButton.field_22763 = true;
		deleteButton.field_22763 = true;
	}

	private void renderScrollbar(class_332 guiGraphics, Layout layout, int visibleRows) {
		int maxScroll = Math.max(0, presets.size() - visibleRows);
		if (maxScroll <= 0) {
			return;
		}

		int trackWidth = 5;
		int trackX = layout.listX() + layout.listWidth() - trackWidth - 4;
		int trackY = layout.panelY() + 28;
		int trackHeight = layout.panelHeight() - 40;
		// Thumb height is proportional to the visible share, at least 24 px; with trackHeight 314,
		// 6 visible and 20 presets it is 94 px, leaving 220 px of travel, so offset 7 of 14 puts
		// it 110 px down.
		int thumbHeight = Math.max(24, trackHeight * visibleRows / presets.size());
		int thumbTravel = trackHeight - thumbHeight;
		int thumbY = trackY + (int) Math.round(thumbTravel * (renderedScrollOffset / maxScroll));

		guiGraphics.method_25294(trackX, trackY, trackX + trackWidth, trackY + trackHeight, scrollbarTrackColor());
		guiGraphics.method_25294(trackX, thumbY, trackX + trackWidth, thumbY + thumbHeight, scrollbarThumbColor());
	}

	private void renderDetailScrollbar(class_332 guiGraphics, int trackX, int trackY, int trackHeight, int visibleRows, int totalRows) {
		int maxScroll = Math.max(0, totalRows - visibleRows);
		if (maxScroll <= 0) {
			return;
		}

		int trackWidth = 4;
		// Same proportional thumb as the list scrollbar, with a 20 px minimum height.
		int thumbHeight = Math.max(20, trackHeight * visibleRows / totalRows);
		int thumbTravel = trackHeight - thumbHeight;
		int thumbY = trackY + (int) Math.round(thumbTravel * (renderedDetailScrollOffset / maxScroll));

		guiGraphics.method_25294(trackX, trackY, trackX + trackWidth, trackY + trackHeight, scrollbarTrackColor());
		guiGraphics.method_25294(trackX, thumbY, trackX + trackWidth, thumbY + thumbHeight, scrollbarThumbColor());
	}

	@Override
	public boolean method_25402(class_11909 event, boolean doubleClick) {
		double mouseX = event.comp_4798();
		double mouseY = event.comp_4799();
		// Preset rows take the click first; other clicks go to the superclass handler.
		if (handlePresetSelection(mouseX, mouseY)) {
			return true;
		}

		return super.method_25402(event, doubleClick);
	}

	@Override
	public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
		// Only vertical wheel motion is handled, and only when presets exist; the details list has
		// priority over the preset list.
		if (scrollY != 0.0D && !presets.isEmpty()) {
			Layout layout = layout();
			if (canScrollPresetDetails(layout, mouseX, mouseY)) {
				List<String> featureNames = selectedPreset.enabledFeatures().stream()
					.map(featureId -> FEATURE_NAMES.getOrDefault(featureId, featureId))
					.sorted()
					.toList();
				int visibleRows = visibleDetailRows(layout);
				int maxScroll = Math.max(0, featureNames.size() - visibleRows);
				// Signum moves exactly one row per wheel event regardless of its magnitude;
				// positive scrollY lowers the offset, and the result is clamped to 0..maxScroll.
				detailScrollOffset = Math.max(0, Math.min(maxScroll, detailScrollOffset - (int) Math.signum(scrollY)));
				return true;
			}

			if (!insideBounds(mouseX, mouseY, layout.listX(), layout.panelY(), layout.listWidth(), layout.panelHeight())) {
				return super.method_25401(mouseX, mouseY, scrollX, scrollY);
			}

			// Same visible-row formula as renderPresetList, so the wheel limit matches what is
			// drawn.
			int visibleRows = Math.max(1, (layout.panelHeight() - 44) / layout.rowHeight());
			int maxScroll = Math.max(0, presets.size() - visibleRows);
			scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset - (int) Math.signum(scrollY)));
			return true;
		}

		return super.method_25401(mouseX, mouseY, scrollX, scrollY);
	}

	@Override
	public void method_25419() {
		// Closing returns to the composer screen instead of the default close behaviour; nothing
		// happens while the client reference is null.
		if (this.field_22787 != null) {
			this.field_22787.method_1507(composer);
		}
	}

	/**
	 * Recomputes the row rectangles exactly as renderPresetList does, from the rendered offset, so
	 * a click lands on the row drawn under the cursor even mid-animation.
	 */
	private boolean handlePresetSelection(double mouseX, double mouseY) {
		Layout layout = layout();
		int rowHeight = layout.rowHeight();
		int visibleRows = Math.max(1, (layout.panelHeight() - 44) / rowHeight);
		double visualScroll = Math.max(0.0D, renderedScrollOffset);
		int start = Math.max(0, (int) Math.floor(visualScroll));
		double partialRow = visualScroll - start;
		int end = Math.min(presets.size(), start + visibleRows + 1);

		for (int i = start; i < end; i++) {
			int rowIndex = i - start;
			int rowX = layout.listX() + 8;
			int rowY = layout.panelY() + 28 + (int) Math.round((rowIndex - partialRow) * rowHeight);
			int rowWidth = layout.listWidth() - 16;

			if (insideBounds(mouseX, mouseY, rowX, rowY, rowWidth, rowHeight - 4)) {
				// Selecting resets the detail scroll and copies the name into the box, so Save
				// would overwrite this preset by name.
				selectedPreset = presets.get(i);
				detailScrollOffset = 0;
				nameBox.method_1852(selectedPreset.name());
				updateButtonStates();
				return true;
			}
		}

		return false;
	}

	private void saveCurrentPreset() {
		// Trimmed name; a blank name returns with no status change, although the disabled Save
		// button normally prevents this.
		String presetName = nameBox.method_1882().trim();
		if (presetName.isBlank()) {
			return;
		}

		VersionBuilderPresetStore.savePreset(
			presetName,
			composer.currentEnabledFeaturesSnapshot(),
			composer.currentMinecartMaxSpeedSnapshot()
		);
		statusMessage = "Saved preset \"" + presetName + "\".";
		statusColor = TEXT_SUCCESS;
		// Reload first, then select by the saved name, so the new or replaced entry is
		// highlighted.
		loadPresets();
		selectPresetByName(presetName);
	}

	private void loadSelectedPreset() {
		if (selectedPreset == null) {
			return;
		}

		// Pushes the preset's toggles and minecart speed into the composer, then returns to it.
		composer.applyProfileSelections(selectedPreset.enabledFeatures(), selectedPreset.minecartMaxSpeed());
		method_25419();
	}

	private void copySelectedPresetCode() {
		if (this.field_22787 == null) {
			return;
		}

		// With nothing selected, the code is made from the composer's current state under the
		// typed name, or "Current Build" if the box is blank; LocalDateTime.toString gives ISO
		// text that formatCreatedAt can parse back.
		VersionBuilderPresetStore.Preset preset = selectedPreset != null
			? selectedPreset
			: new VersionBuilderPresetStore.Preset(
				nameBox.method_1882().trim().isBlank() ? "Current Build" : nameBox.method_1882().trim(),
				LocalDateTime.now().toString(),
				composer.currentEnabledFeaturesSnapshot(),
				composer.currentMinecartMaxSpeedSnapshot()
			);

		this.field_22787.field_1774.method_1455(VersionBuilderPresetStore.encodePresetCode(preset));
		statusMessage = "Copied preset code for \"" + preset.name() + "\".";
		statusColor = TEXT_SUCCESS;
	}

	private void importPresetFromClipboard() {
		if (this.field_22787 == null) {
			return;
		}

		// The typed name is passed along with the clipboard text; a null result is the only
		// failure signal used here.
		VersionBuilderPresetStore.Preset importedPreset = VersionBuilderPresetStore.decodePresetCode(
			this.field_22787.field_1774.method_1460(),
			nameBox.method_1882().trim()
		);
		if (importedPreset == null) {
			statusMessage = "Clipboard does not contain a valid Version Builder preset code.";
			statusColor = TEXT_WARNING;
			return;
		}

		// Imported presets are stored like manual saves, then the list is reloaded and the
		// imported name is selected and placed in the name box.
		VersionBuilderPresetStore.savePreset(
			importedPreset.name(),
			importedPreset.enabledFeatures(),
			importedPreset.minecartMaxSpeed()
		);
		statusMessage = "Imported preset \"" + importedPreset.name() + "\" from code.";
		statusColor = TEXT_SUCCESS;
		loadPresets();
		selectPresetByName(importedPreset.name());
		nameBox.method_1852(importedPreset.name());
	}

	private void deleteSelectedPreset() {
		if (selectedPreset == null) {
			return;
		}

		String deletedName = selectedPreset.name();
		VersionBuilderPresetStore.deletePreset(deletedName);
		statusMessage = "Deleted preset \"" + deletedName + "\".";
		statusColor = TEXT_WARNING;
		// After reload the deleted name is no longer found, so selectPresetByName falls back to
		// the first preset, or null when the list is now empty.
		loadPresets();
		if (deletedName.equalsIgnoreCase(nameBox.method_1882().trim())) {
			nameBox.method_1852("");
		}
	}

	private void loadPresets() {
		// Captured before clearing, because the old preset object is not reused after the reload.
		String selectedName = selectedPreset == null ? null : selectedPreset.name();
		presets.clear();
		presets.addAll(VersionBuilderPresetStore.loadPresets());
		// This keeps the list offset within range after presets are removed, against the same
		// visible rows as the wheel handler.
		Layout layout = layout();
		scrollOffset = Math.min(scrollOffset, Math.max(0, presets.size() - Math.max(1, (layout.panelHeight() - 44) / layout.rowHeight())));
		selectPresetByName(selectedName);
		detailScrollOffset = 0;
		updateButtonStates();
	}

	/**
	 * A null or blank name, or one with no match ignoring case, selects the first preset, or null
	 * when the list is empty.
	 */
	private void selectPresetByName(String presetName) {
		if (presetName == null || presetName.isBlank()) {
			selectedPreset = presets.isEmpty() ? null : presets.getFirst();
			return;
		}

		selectedPreset = presets.stream()
			.filter(preset -> preset.name().equalsIgnoreCase(presetName))
			.findFirst()
			.orElse(presets.isEmpty() ? null : presets.getFirst());
	}

	/**
	 * Null checks cover calls made before init has created every widget; Copy Code is always shown
	 * and enabled, and Save is enabled only for a non-blank trimmed name.
	 */
	private void updateButtonStates() {
		if (saveButton != null) {
			saveButton.field_22763 = nameBox != null && !nameBox.method_1882().trim().isBlank();
		}
		if (copyCodeButton != null) {
			copyCodeButton.field_22764 = true;
			copyCodeButton.field_22763 = true;
		}
		if (loadButton != null) {
			loadButton.field_22764 = selectedPreset != null;
			loadButton.field_22763 = selectedPreset != null;
		}
		if (deleteButton != null) {
			deleteButton.field_22764 = selectedPreset != null;
			deleteButton.field_22763 = selectedPreset != null;
		}
	}

	/**
	 * Uses the same rectangle renderPresetDetails draws the toggle list in, and returns true only
	 * when that list overflows, so the wheel over a short list is not captured here.
	 */
	private boolean canScrollPresetDetails(Layout layout, double mouseX, double mouseY) {
		if (selectedPreset == null || loadButton == null) {
			return false;
		}

		int listX = layout.detailsX() + 12;
		int listY = detailListY(layout);
		int listWidth = layout.detailsWidth() - 24;
		int listBottom = loadButton.method_46427() - 8;
		int listHeight = Math.max(18, listBottom - listY);
		if (!insideBounds(mouseX, mouseY, listX, listY, listWidth, listHeight)) {
			return false;
		}

		List<String> featureNames = selectedPreset.enabledFeatures().stream()
			.map(featureId -> FEATURE_NAMES.getOrDefault(featureId, featureId))
			.sorted()
			.toList();
		return featureNames.size() > visibleDetailRows(layout);
	}

	/**
	 * Without the Load button to measure from it returns 1; the 12 px divisor must match the line
	 * height in renderPresetDetails.
	 */
	private int visibleDetailRows(Layout layout) {
		if (loadButton == null) {
			return 1;
		}

		int listY = detailListY(layout);
		int listBottom = loadButton.method_46427() - 8;
		int listHeight = Math.max(18, listBottom - listY);
		return Math.max(1, listHeight / 12);
	}

	private int detailListY(Layout layout) {
		return layout.panelY() + 104;
	}

	/**
	 * ISO local date-time strings are reformatted with DISPLAY_TIMESTAMP; anything that fails to
	 * parse is shown unchanged.
	 */
	private String formatCreatedAt(String createdAt) {
		try {
			return LocalDateTime.parse(createdAt).format(DISPLAY_TIMESTAMP);
		} catch (DateTimeParseException ignored) {
			return createdAt;
		}
	}

	private Layout layout() {
		// Margin is width / 24 clamped to 10..22; compact mode applies below 560 px wide or 320 px
		// tall.
		int margin = clamp(this.field_22789 / 24, 10, 22);
		int contentWidth = this.field_22789 - (margin * 2);
		boolean compact = this.field_22789 < 560 || this.field_22790 < 320;
		int titleY = compact ? 10 : 14;
		int subtitleY = compact ? 24 : 36;
		int actionY = compact ? 50 : 58;
		int statusY = actionY + 28;
		int panelY = statusY + 18;
		// The panels fill the remaining height but never shrink below 120 px, so on very short
		// screens they extend past the bottom.
		int panelHeight = Math.max(120, this.field_22790 - panelY - margin);
		int panelGap = 12;
		// Details take a third of the content width clamped to 220..280, and the list gets the
		// rest minus a 12 px gap.
		int detailsWidth = clamp(contentWidth / 3, 220, 280);
		int listWidth = contentWidth - detailsWidth - panelGap;
		return new Layout(
			margin,
			contentWidth,
			compact,
			titleY,
			subtitleY,
			actionY,
			statusY,
			panelY,
			panelHeight,
			margin,
			listWidth,
			margin + listWidth + panelGap,
			detailsWidth,
			compact ? 46 : 50
		);
	}

	/**
	 * Fills the panel, then draws four 1 px border edges over it.
	 */
	private void drawPanel(class_332 guiGraphics, int x, int y, int width, int height) {
		guiGraphics.method_25294(x, y, x + width, y + height, panelBackgroundColor());
		guiGraphics.method_25294(x, y, x + width, y + 1, panelBorderColor());
		guiGraphics.method_25294(x, y + height - 1, x + width, y + height, panelBorderColor());
		guiGraphics.method_25294(x, y, x + 1, y + height, panelBorderColor());
		guiGraphics.method_25294(x + width - 1, y, x + width, y + height, panelBorderColor());
	}

	/**
	 * Both edges are inclusive, so a hit area spans width + 1 by height + 1 pixels.
	 */
	private boolean insideBounds(double mouseX, double mouseY, int x, int y, int width, int height) {
		return mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height;
	}

	/**
	 * Shortens the text one character at a time from the end until text plus "..." fits; if even
	 * the ellipsis alone is too wide the loop reaches 0 and returns just "...".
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
		int end = text.length();
		while (end > 0 && this.field_22793.method_1727(text.substring(0, end)) + ellipsisWidth > maxWidth) {
			end--;
		}

		return text.substring(0, end) + ellipsis;
	}

	private int clamp(int value, int min, int max) {
		// If min exceeds max, min wins.
		return Math.max(min, Math.min(max, value));
	}

	/**
	 * Each color getter checks this flag on every call, so the palette follows the runtime setting
	 * without rebuilding the screen.
	 */
	private boolean oldPanoramaEnabled() {
		return VersionBuilderRuntimeState.isEnabled("old_panorama");
	}

	private int pageBackgroundTopColor() {
		return oldPanoramaEnabled() ? 0xFF19170F : PAGE_BACKGROUND_TOP;
	}

	private int pageBackgroundBottomColor() {
		return oldPanoramaEnabled() ? 0xFF2B271B : PAGE_BACKGROUND_BOTTOM;
	}

	private int panelBackgroundColor() {
		return oldPanoramaEnabled() ? 0xD0252218 : PANEL_BACKGROUND;
	}

	private int panelBorderColor() {
		return oldPanoramaEnabled() ? 0xFF7A7355 : PANEL_BORDER;
	}

	private int primaryTextColor() {
		return oldPanoramaEnabled() ? 0xFFF1E8C9 : TEXT_PRIMARY;
	}

	private int mutedTextColor() {
		return oldPanoramaEnabled() ? 0xFFD3C9A8 : TEXT_MUTED;
	}

	private int scrollbarTrackColor() {
		return oldPanoramaEnabled() ? 0x66544A34 : SCROLLBAR_TRACK;
	}

	private int scrollbarThumbColor() {
		return oldPanoramaEnabled() ? 0xCCB8A67A : SCROLLBAR_THUMB;
	}

	/**
	 * Immutable geometry snapshot built by layout() from the current screen size; listX always
	 * equals margin.
	 */
	@Environment(EnvType.CLIENT)
	private record Layout(
		int margin,
		int contentWidth,
		boolean compact,
		int titleY,
		int subtitleY,
		int actionY,
		int statusY,
		int panelY,
		int panelHeight,
		int listX,
		int listWidth,
		int detailsX,
		int detailsWidth,
		int rowHeight
	) {
	}
}
