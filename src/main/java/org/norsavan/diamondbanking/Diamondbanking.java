/*
 * Registers the mod's data attachment types on the mod event bus at construction, and holds
 * LOGGER, which ServerAdminCommands uses to log transaction read errors.
 */
package org.norsavan.diamondbanking;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.norsavan.diamondbanking.data.DBDataAttachments;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("diamondbanking")
public class Diamondbanking
{
    public static final Logger LOGGER = LoggerFactory.getLogger("diamondbanking");

    public Diamondbanking(IEventBus modEventBus)
    {
        DBDataAttachments.ATTACHMENTS.register(modEventBus);
    }
}
