/*
 * Serves as the EncoderConfigurator whose configure call fills an EncoderRegistrar with
 * class-to-processor pairs, shared through INSTANCE. The static checks guard index arguments:
 * checkElementIndex tests a single slot and checkPositionIndexes tests a range of boundaries.
 * badPositionIndex builds the message for a boundary out of range, and both checkPositionIndexes
 * and IndexedListIterator's constructor use it. Each check returns quietly on valid input and
 * otherwise throws, formatting text only on failure.
 */
package barcode.model;

import com.google.common.base.Strings;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import registration.EncoderConfigurator;
import registration.EncoderRegistrar;

/**
 * Registers one encoder for each model class. It also holds argument-check helpers that build
 * their messages through Guava's Strings.lenientFormat.
 */
public final class EncoderRegistry implements EncoderConfigurator {
    /**
     * The class has no instance fields, so one shared object serves every registrar.
     */
    public static final EncoderConfigurator INSTANCE = new EncoderRegistry();
    
    /**
     * Does nothing when flag is true; otherwise o becomes the IllegalStateException message, and a
     * null o gives an exception with no message.
     */
    public static void checkState(boolean flag, @NullableDecl final Object o)
    {
        if (flag) return;
        throw new IllegalStateException((String)o);
    }

    // The messages always name the checked value "index"; desc is not used.
    public static int checkElementIndex(int index, int size, @NullableDecl String desc) {
        // Valid means 0 <= index < size, and the index is returned so the call can wrap an
        // expression. For size 3, index 2 passes, while index 3 fails with "index (3) must be less
        // than size (3)".
        if (index >= 0 && index < size) {
            return index;
        }
        // A negative index is reported before size is examined: index -1 gives "index (-1) must
        // not be negative" even when size is also negative.
        if (index < 0) {
            desc = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
            throw new IndexOutOfBoundsException(desc);
        }
        // With size -2 and index 0, the fault lies in size, so an IllegalArgumentException is
        // thrown instead of an index error.
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        desc = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
        throw new IndexOutOfBoundsException(desc);
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        // A valid range is 0 <= start <= end <= size; an empty range passes, including start = end
        // = size.
        if (start >= 0 && end >= start && end <= size) {
            return;
        }
        // Faults are reported in a fixed order: a bad start first, then a bad end, then an
        // inverted pair. With size 10, (12, 15) reports the start index, (2, 12) gives "end index
        // (12) must not be greater than size (10)", and (5, 3) gives "end index (3) must not be
        // less than start index (5)".
        String message = start >= 0 && start <= size ? (end >= 0 && end <= size ? Strings.lenientFormat("end index (%s) must not be less than start index (%s)", end, start) : badPositionIndex(end, size, "end index")) : badPositionIndex(start, size, "start index");
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Returns the message instead of throwing it, so each caller picks the exception. It expects
     * index to lie outside 0..size and only decides which bound was crossed. A negative size still
     * throws IllegalArgumentException here, for example with index 0 and size -1.
     */
    public static String badPositionIndex(int index, int size, @NullableDecl String desc) {
        if (index < 0) {
            return Strings.lenientFormat("%s (%s) must not be negative", desc, index);
        }
        if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        }
        return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
    }

    /**
     * Each call passes a model class with the shared INSTANCE of its processor. Reading INSTANCE
     * initializes that processor's class, which runs its static tag-building block at this point
     * if it has not already run.
     */
    public void configure(final EncoderRegistrar registrar) {
        registrar.register(RequestR5.class, RequestR5Encoder.INSTANCE);
        registrar.register(ReconnectHandler.class, ReconnectHandlerEncoder.INSTANCE);
        // SevenFieldEncoder's apply casts its first argument to ContextWrapper5, so this pairing
        // and that cast must change together. The same holds for the other processors here whose
        // apply casts to their record class.
        registrar.register(ContextWrapper5.class, SevenFieldEncoder.INSTANCE);
        registrar.register(LabelerImpl.class, LabelerImplEncoder.INSTANCE);
        registrar.register(NineFieldRecord.class, NineFieldEncoder.INSTANCE);
        registrar.register(AmberRecord.class, AmberRecordEncoder.INSTANCE);
        registrar.register(InputE5.class, InputE5Encoder.INSTANCE);
        registrar.register(AzureRecord.class, AzureRecordEncoder.INSTANCE);
        registrar.register(BeigeRecord.class, BeigeRecordEncoder.INSTANCE);
        registrar.register(DuoFieldRecord.class, DuoFieldEncoder.INSTANCE);
        registrar.register(CoralRecord.class, CoralRecordEncoder.INSTANCE);
        registrar.register(CrimsonRecord.class, CrimsonRecordEncoder.INSTANCE);
        registrar.register(DeviceFilters.class, DeviceFiltersEncoder.INSTANCE);
        registrar.register(Uuids.class, UuidsEncoder.INSTANCE);
        registrar.register(IvoryRecord.class, IvoryRecordEncoder.INSTANCE);
        registrar.register(JadeRecord.class, JadeRecordEncoder.INSTANCE);
        registrar.register(KhakiRecord.class, KhakiRecordEncoder.INSTANCE);
        registrar.register(ScanConfig.class, ScanConfigEncoder.INSTANCE);
        registrar.register(ModelKey.class, UnsignedPacket.INSTANCE);
        registrar.register(LilacRecord.class, T3Presenter.INSTANCE);
        registrar.register(MaroonRecord.class, DeviceSyncService.INSTANCE);
        registrar.register(OchreRecord.class, OchreRecordEncoder.INSTANCE);
        registrar.register(OliveRecord.class, OliveRecordEncoder.INSTANCE);
        registrar.register(PearlRecord.class, PearlRecordEncoder.INSTANCE);
        registrar.register(RubyRecord.class, RubyRecordEncoder.INSTANCE);
        registrar.register(SableRecord.class, SableRecordEncoder.INSTANCE);
        registrar.register(ScarletRecord.class, ScarletRecordEncoder.INSTANCE);
        registrar.register(TealRecord.class, TealRecordEncoder.INSTANCE);
        registrar.register(UmberRecord.class, InputFour.INSTANCE);
        registrar.register(VioletRecord.class, InputG4.INSTANCE);
        registrar.register(ApiClient.class, ApiClientEncoder.INSTANCE);
        registrar.register(CobaltRecord.class, CobaltRecordEncoder.INSTANCE);
        registrar.register(IndigoRecord.class, IndigoRecordEncoder.INSTANCE);
        registrar.register(MagentaRecord.class, Mappers.INSTANCE);
        registrar.register(SaffronRecord.class, SaffronRecordEncoder.INSTANCE);
        registrar.register(SepiaRecord.class, SepiaRecordEncoder.INSTANCE);
        registrar.register(TaupeRecord.class, TaupeRecordEncoder.INSTANCE);
        registrar.register(CyanRecord.class, CyanRecordEncoder.INSTANCE);
        registrar.register(CopperRecord.class, CopperRecordEncoder.INSTANCE);
        registrar.register(BronzeRecord.class, BronzeRecordEncoder.INSTANCE);
        registrar.register(SilverRecord.class, BlobSigner.INSTANCE);
        registrar.register(PairFieldRecord.class, PairFieldEncoder.INSTANCE);
        registrar.register(TripleFieldRecord.class, TripleFieldEncoder.INSTANCE);
        registrar.register(GoldRecord.class, GoldRecordEncoder.INSTANCE);
        registrar.register(IronRecord.class, IronRecordEncoder.INSTANCE);
        registrar.register(NickelRecord.class, NickelRecordEncoder.INSTANCE);
        registrar.register(W4Presenter.class, W4PresenterEncoder.INSTANCE);
        registrar.register(ZincRecord.class, ZincRecordEncoder.INSTANCE);
        registrar.register(TinRecord.class, TinRecordEncoder.INSTANCE);
        registrar.register(LeadRecord.class, LeadRecordEncoder.INSTANCE);
        registrar.register(QuartzRecord.class, QuartzRecordEncoder.INSTANCE);
        registrar.register(GraniteRecord.class, AccountUpgradeFlow.INSTANCE);
        registrar.register(MarbleRecord.class, MarbleRecordEncoder.INSTANCE);
        registrar.register(SlateRecord.class, SlateRecordEncoder.INSTANCE);
        registrar.register(BleDevice.class, BleDeviceEncoder.INSTANCE);
        registrar.register(InputFive.class, InputFiveEncoder.INSTANCE);
        registrar.register(AppComponent.class, AppComponentEncoder.INSTANCE);
        registrar.register(ByteReader.class, ByteReaderEncoder.INSTANCE);
        registrar.register(BasaltRecord.class, BasaltRecordEncoder.INSTANCE);
        registrar.register(OnyxRecord.class, OnyxRecordEncoder.INSTANCE);
        registrar.register(OpalRecord.class, OpalRecordEncoder.INSTANCE);
        registrar.register(TopazRecord.class, TopazRecordEncoder.INSTANCE);
        registrar.register(Camera2.class, Camera2Encoder.INSTANCE);
        registrar.register(GarnetRecord.class, GarnetRecordEncoder.INSTANCE);
        registrar.register(AgateRecord.class, AgateRecordEncoder.INSTANCE);
        registrar.register(FlintRecord.class, FlintRecordEncoder.INSTANCE);
        registrar.register(ObsidianRecord.class, ObsidianRecordEncoder.INSTANCE);
        registrar.register(MicaRecord.class, MicaRecordEncoder.INSTANCE);
        registrar.register(ShaleRecord.class, ShaleRecordEncoder.INSTANCE);
        registrar.register(ChalkRecord.class, ChalkRecordEncoder.INSTANCE);
        registrar.register(CinnabarRecord.class, CinnabarRecordEncoder.INSTANCE);
        registrar.register(PyriteRecord.class, PyriteRecordEncoder.INSTANCE);
        registrar.register(GraphiteRecord.class, GraphiteRecordEncoder.INSTANCE);
        registrar.register(SignedPacket.class, SignedPacketEncoder.INSTANCE);
        registrar.register(SandstoneRecord.class, SandstoneRecordEncoder.INSTANCE);
        registrar.register(FiveFieldRecord.class, FiveFieldEncoder.INSTANCE);
        registrar.register(Marker.class, MarkerEncoder.INSTANCE);
        registrar.register(LimestoneRecord.class, LimestoneRecordEncoder.INSTANCE);
    }
    
}
