/*
 * Hooks command registration. Forge finds this class through its annotation for mod id
 * minecrafthelden and calls onCommandRegister on RegisterCommandsEvent. That method passes the
 * event's Brigadier dispatcher on to ModCommands.register.
 */
package net.belvivan.minecrafthelden.events;

import com.mojang.brigadier.CommandDispatcher;

import net.belvivan.minecrafthelden.commands.ModCommands;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "minecrafthelden")
public class ModEvents {

    @SubscribeEvent
    public static void onCommandRegister(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        ModCommands.register(dispatcher);  // Aufruf der Registrierung der Commands
    }
}
