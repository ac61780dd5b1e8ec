// Stand-in for the host (Minecraft 1.21.1): the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public final class SoundEvents {
    public static final SoundEvent BUCKET_EMPTY = SoundEvent.of("item.bucket.empty");
    public static final SoundEvent LODESTONE_COMPASS_LOCK = SoundEvent.of("item.lodestone_compass.lock");
    public static final Holder<SoundEvent> UI_BUTTON_CLICK = Holder.direct(SoundEvent.of("ui.button.click"));

    private SoundEvents() {}
}
