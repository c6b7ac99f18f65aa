/*
 * Fabric data-generation entrypoint whose callback is empty, so it adds no providers and generates
 * nothing.
 */
package net.zaldabex.nosittingducks;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

public class NoSittingDucksDataGenerator implements DataGeneratorEntrypoint {

	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {

	}
}
