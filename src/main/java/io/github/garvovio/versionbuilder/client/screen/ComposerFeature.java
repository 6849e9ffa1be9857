/*
 * Client-only immutable record describing one selectable feature: its identity and text fields, a
 * sync category, a support category, three flags, a note, tags and the entries it conflicts with.
 * Each of the two nested enums gives every constant a display label and a packed colour int, read
 * back through label() and color(). The compact constructor swaps tags and conflicts for
 * unmodifiable copies, so later edits to the caller's collections never reach the record.
 */
package io.github.garvovio.versionbuilder.client.screen;

import java.util.List;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public record ComposerFeature(
        String id,
        String name,
        String description,
        String category,
        SyncType syncType,
        SupportType supportType,
        boolean compatible,
        boolean requiresNewWorld,
        boolean experimental,
        String supportNote,
        List<String> tags,
        Set<String> conflicts
) {
    /**
     * List.copyOf and Set.copyOf throw NullPointerException on a null collection or a null
     * element. Set.copyOf keeps a single copy of any duplicate conflict id.
     */
    public ComposerFeature {
        tags = List.copyOf(tags);
        conflicts = Set.copyOf(conflicts);
    }

    @Environment(EnvType.CLIENT)
    public enum SyncType {
        SERVER("Server", 0xFF4A90E2),
        CLIENT("Client", 0xFF5DAA7C),
        HYBRID("Hybrid", 0xFFB8893A);

        private final String label;
        private final int color;

        SyncType(String label, int color) {
            this.label = label;
            this.color = color;
        }

        public String label() {
            return this.label;
        }

        public int color() {
            return this.color;
        }
    }

    @Environment(EnvType.CLIENT)
    public enum SupportType {
        NATIVE("Native", 0xFF6D8E4E),
        BACKPORT("Backport", 0xFF6B7FD7),
        REMOVAL("Removal", 0xFF6F7488),
        COSMETIC("Cosmetic", 0xFF8E7D59);

        private final String label;
        private final int color;

        SupportType(String label, int color) {
            this.label = label;
            this.color = color;
        }

        public String label() {
            return this.label;
        }

        public int color() {
            return this.color;
        }
    }
}
