/*
 * Registers the mod's own creative tab, which lists the card, deck and table items, and separately
 * adds the deck to one built-in tab. register must be given the mod event bus. The nested
 * TabContents class is found on that bus through its annotation and handles the tab-building
 * event.
 */
package com.lorsavel.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "lorsavel");

    public static final RegistryObject<CreativeModeTab> LORSAVEL_TAB =
            TABS.register(
                    "lorsavel",
                    () -> CreativeModeTab.builder()
                            .m_257941_(Component.m_237115_("itemGroup.lorsavel"))
                            .m_257737_(() -> new ItemStack(ModItems.UNO_DECK.get()))
                            .m_257501_((params, output) -> {
                                // The lambda runs when the tab's contents are built and adds the
                                // items in this order: card, deck, table.
                                output.m_246326_(ModItems.UNO_CARD.get());
                                output.m_246326_(ModItems.UNO_DECK.get());
                                output.m_246326_(ModItems.UNO_TABLE.get());
                            })
                            .m_257652_()
            );

    private ModCreativeTabs() {
    }

    public static void register(IEventBus bus) {
        TABS.register(bus);
    }

    @Mod.EventBusSubscriber(modid = "lorsavel", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class TabContents {

        @SubscribeEvent
        public static void onBuildTabs(BuildCreativeModeTabContentsEvent event) {
            // Only the tab whose key matches CreativeModeTabs.f_256869_ gets the deck; the events
            // for every other tab are ignored.
            if (event.getTabKey() == CreativeModeTabs.f_256869_) {
                event.m_246326_(ModItems.UNO_DECK.get());
            }
        }
    }
}
