/*
 * Common-side Fabric entry point that defines the mod id, which names the logger and the client
 * key category, and logs one startup line.
 */
package com.torvevik;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TorveVik implements ModInitializer {
    public static final String MOD_ID = "torvevik";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!");
    }
}
