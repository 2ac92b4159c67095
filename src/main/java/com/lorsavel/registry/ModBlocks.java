/*
 * Declares the mod's block registry and its one block, the Uno table. BLOCKS must be attached to
 * the mod event bus before that entry is created.
 */
package com.lorsavel.registry;

import com.lorsavel.block.UnoTableBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {

    /**
     * Blocks live under the "lorsavel" namespace; the supplier runs during registration, not at
     * class load.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "lorsavel");

    /**
     * UNO_TABLE holds no block until registration runs, so the block item reads it with get() only
     * from inside its own later supplier.
     */
    public static final RegistryObject<Block> UNO_TABLE = BLOCKS.register("uno_table",
            () -> new UnoTableBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283825_)
                    .m_60978_(2.5F)
                    .m_60918_(SoundType.f_56736_)
                    .m_60955_()
            )
    );

    private ModBlocks() {
    }
}
