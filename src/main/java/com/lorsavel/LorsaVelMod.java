/*
 * Sets the mod up when the loader constructs this class: blocks, items and creative tabs are
 * attached to the mod event bus, and then the network channel is initialised.
 */
package com.lorsavel;

import com.lorsavel.network.NetworkHandler;
import com.lorsavel.registry.ModBlocks;
import com.lorsavel.registry.ModCreativeTabs;
import com.lorsavel.registry.ModItems;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("lorsavel")
public final class LorsaVelMod {
    public LorsaVelMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(bus);
        ModItems.ITEMS.register(bus);
        ModCreativeTabs.register(bus);
        NetworkHandler.init();
    }
}
