/*
 * Declares the mod's item registry with three items: plain items for the card and the deck, both
 * built with m_41487_(1), and a block item for the table.
 */
package com.lorsavel.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {

    /**
     * Items live under the "lorsavel" namespace; their suppliers run during item registration,
     * which comes after blocks.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "lorsavel");

    public static final RegistryObject<Item> UNO_CARD = ITEMS.register(
            "uno_card",
            () -> new Item(new Item.Properties().m_41487_(1))
    );

    public static final RegistryObject<Item> UNO_DECK = ITEMS.register(
            "uno_deck",
            () -> new Item(new Item.Properties().m_41487_(1))
    );

    public static final RegistryObject<Item> UNO_TABLE = ITEMS.register(
            "uno_table",
            () -> new BlockItem(ModBlocks.UNO_TABLE.get(), new Item.Properties())
    );

    private ModItems() {
    }
}
