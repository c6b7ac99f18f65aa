/*
 * Starts Mixin without a mod loader. boot reads fabric.mod.json from the classpath, registers its
 * mixin configs and runs its fabric-datagen entrypoints. It then routes net.minecraft classes
 * through a Mixin transformer by way of a Byte Buddy agent. The same class serves Mixin as its
 * service, bytecode provider and property store, and its offer method catches the transformer
 * factory that boot needs.
 */
package net.zaldabex.nosittingducks;

import java.io.*;
import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.*;

import com.google.gson.*;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.fabric.api.datagen.v1.*;
import org.junit.platform.launcher.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

// Fabric Loader's part, a Mixin service for fabric.mod.json, booted by JUnit and by main (the example) before Scene
public class FabricHost extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService, LauncherSessionListener {
	/**
	 * Static, so every instance made by Mixin or JUnit shares one store.
	 */
	private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
	/**
	 * Stored by offer; it must be set before boot creates the transformer, or that call throws
	 * NullPointerException.
	 */
	private static IMixinTransformerFactory transformerFactory;

	/**
	 * As a record, two keys resolved from one name are equal and reach the same map entry.
	 */
	record Key(String name) implements IPropertyKey {}

	public static void main(String[] args) throws Exception {
		// boot comes first because the transformer only sees classes defined after it is added.
		boot();
		new NoSittingDucks();
		Scene.play();
	}

	public static void boot() throws Exception {
		MixinBootstrap.init();
		JsonObject mod = new JsonParser().parse(new InputStreamReader(FabricHost.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject();
		for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
		// Each entrypoint is built through its public no-argument constructor.
		for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("fabric-datagen")) {
			((DataGeneratorEntrypoint) Class.forName(entrypoint.getAsString()).getConstructor().newInstance())
					.onInitializeDataGenerator(new FabricDataGenerator());
		}
		IMixinTransformer transformer = transformerFactory.createTransformer();
		ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
			public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
				try {
					// The JVM passes names like net/minecraft/class_1297 and Mixin takes
					// net.minecraft.class_1297; returning null keeps the bytes unchanged.
					return name.startsWith("net/minecraft/") ? transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes) : null;
				} catch (Throwable failure) {
					failure.printStackTrace(); // the JVM would swallow it
					// The class then loads without its mixins.
					return null;
				}
			}
		});
	}

	/**
	 * Checked exceptions are wrapped, as this listener method cannot throw them.
	 */
	public void launcherSessionOpened(LauncherSession session) {
		try {
			boot();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public void offer(IMixinInternal internal) {
		if (internal instanceof IMixinTransformerFactory factory) transformerFactory = factory;
		super.offer(internal);
	}

	public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
	public String getName() { return "FabricHost"; }
	public boolean isValid() { return true; }
	public IClassProvider getClassProvider() { return null; }
	public IClassBytecodeProvider getBytecodeProvider() { return this; }
	public ITransformerProvider getTransformerProvider() { return null; }
	public IClassTracker getClassTracker() { return null; }
	public IMixinAuditTrail getAuditTrail() { return null; }
	public Collection<String> getPlatformAgents() { return List.of(); }
	public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	public InputStream getResourceAsStream(String name) { return getClass().getClassLoader().getResourceAsStream(name); }

	public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true, 0); }
	public ClassNode getClassNode(String name, boolean transform) throws IOException { return getClassNode(name, transform, 0); }
	/**
	 * Dotted names map to paths, so net.minecraft.class_1297 is read from
	 * net/minecraft/class_1297.class on the classpath, using the given ASM flags.
	 */
	public ClassNode getClassNode(String name, boolean transform, int flags) throws IOException {
		ClassNode node = new ClassNode();
		new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, flags);
		return node;
	}

	public IPropertyKey resolveKey(String name) { return new Key(name); }
	public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
	public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
	@SuppressWarnings("unchecked")
	public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
	/**
	 * T is String here, so a stored non-String value throws ClassCastException at this return.
	 */
	public String getPropertyString(IPropertyKey key, String defaultValue) { return getProperty(key, defaultValue); }
}
