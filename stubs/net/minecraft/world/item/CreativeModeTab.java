// Stand-in for the host (Minecraft), not the real API.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final DisplayItemsGenerator displayItems;

    private CreativeModeTab(Component title, Supplier<ItemStack> icon, DisplayItemsGenerator displayItems) {
        this.title = title;
        this.icon = icon;
        this.displayItems = displayItems;
    }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return title; }

    public ItemStack getIconItem() { return icon.get(); }

    /** Hands the tab's own items to the output, in order. */
    public void displayItems(Output output) { displayItems.accept(new ItemDisplayParameters(), output); }

    public interface Output {
        void m_246326_(Item item);
    }

    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    /**
     * Empty here; Minecraft's record holds enabled features, a permission flag and a registry
     * lookup.
     */
    public record ItemDisplayParameters() {}

    public static class Builder {
        private Component title = Component.m_237113_("");
        /**
         * Defaults to null here, whereas Minecraft's builder falls back to an empty stack.
         */
        private Supplier<ItemStack> icon = () -> null;
        private DisplayItemsGenerator displayItems = (parameters, output) -> {};

        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator displayItems) {
            this.displayItems = displayItems;
            return this;
        }

        public CreativeModeTab m_257652_() { return new CreativeModeTab(title, icon, displayItems); }
    }
}
