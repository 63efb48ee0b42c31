/*
 * A kotlinx.serialization serializer that converts an RRule to a string and back; it handles only
 * weekly rules with a day list. Decoding turns an empty string into null, requires the RRULE:
 * prefix, and reads semicolon-separated key=value parts, using only FREQ and BYDAY. Encoding
 * writes FREQ and then BYDAY, naming the days through the shared weekday name mapper, and encodes
 * a null rule as null.
 */
package app.core;

import app.di.Weekday2;
import app.di.WeekdayNameMapperKt;

import co.evmeto.network.server.data.RRule;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


public final class RRuleSerializer implements KSerializer {
    /**
     * Declared as a primitive string, so formats store the whole rule as one string value.
     */
    public final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("RRuleSerializer", PrimitiveKind.STRING.INSTANCE);

    @Override
    public Object deserialize(Decoder decoder) {
        String rruleString = decoder.decodeString();
        RRule rRule = null;
        // An empty string decodes to null. Any other input must start with RRULE:, matched
        // case-sensitively.
        if (rruleString.length() != 0) {
            if (!StringsKt.startsWith(rruleString, "RRULE:", false)) {
                throw new SerializationException(Intrinsics.stringPlus("Invalid rrule format: ", rruleString));
            }
            // Defaults kept when a part is missing: no days and UNKNOWN frequency.
            Set freq = SetsKt.emptySet();
            RRule.Frequency freqEnum = RRule.Frequency.UNKNOWN;
            // 6 is the length of RRULE:, so only the text after the prefix is split.
            String rRuleStr = rruleString.substring(6);
            Iterator partIterator = StringsKt.split(rRuleStr, new String[]{";"}, false, 0).iterator();
            while (partIterator.hasNext()) {
                // Parts without exactly one = are skipped, and so are unknown keys. For example,
                // FREQ=WEEKLY;BYDAY=MO,FR;WKST=MO uses the first two parts and ignores WKST.
                List keyValue = StringsKt.split((String) partIterator.next(), new String[]{"="}, false, 0);
                if (keyValue.size() == 2) {
                    String key = (String) keyValue.get(0);
                    String value = (String) keyValue.get(1);
                    if (Intrinsics.areEqual(key, "BYDAY")) {
                        Iterable dayTokens = StringsKt.split(value, new String[]{","}, false, 0);
                        // Empty tokens from doubled or trailing commas are dropped, so MO,,FR
                        // yields two days.
                        ArrayList nonEmptyTokens = new ArrayList();
                        for (Object token : dayTokens) {
                            if (((String) token).length() > 0) {
                                nonEmptyTokens.add(token);
                            }
                        }
                        ArrayList days = new ArrayList(nonEmptyTokens.size());
                        Iterator tokenIterator = nonEmptyTokens.iterator();
                        while (tokenIterator.hasNext()) {
                            String token = (String) tokenIterator.next();
                            Weekday2 day;
                            // Switching on hashCode and then checking equals maps the two-letter
                            // codes to days. An unknown code, including one that only shares a
                            // hash with a known code, becomes UNKNOWN.
                            switch (token.hashCode()) {
                                case 2252:
                                    if (token.equals("FR")) {
                                        day = Weekday2.FRIDAY;
                                        break;
                                    }
                                    day = Weekday2.UNKNOWN;
                                    break;
                                case 2466:
                                    if (token.equals("MO")) {
                                        day = Weekday2.MONDAY;
                                        break;
                                    }
                                    day = Weekday2.UNKNOWN;
                                    break;
                                case 2638:
                                    if (token.equals("SA")) {
                                        day = Weekday2.SATURDAY;
                                        break;
                                    }
                                    day = Weekday2.UNKNOWN;
                                    break;
                                case 2658:
                                    if (token.equals("SU")) {
                                        day = Weekday2.SUNDAY;
                                        break;
                                    }
                                    day = Weekday2.UNKNOWN;
                                    break;
                                case 2676:
                                    if (token.equals("TH")) {
                                        day = Weekday2.THURSDAY;
                                        break;
                                    }
                                    day = Weekday2.UNKNOWN;
                                    break;
                                case 2689:
                                    if (token.equals("TU")) {
                                        day = Weekday2.TUESDAY;
                                        break;
                                    }
                                    day = Weekday2.UNKNOWN;
                                    break;
                                case 2766:
                                    if (token.equals("WE")) {
                                        day = Weekday2.WEDNESDAY;
                                        break;
                                    }
                                    day = Weekday2.UNKNOWN;
                                    break;
                                default:
                                    day = Weekday2.UNKNOWN;
                                    break;
                            }
                            days.add(day);
                        }
                        // Turning the list into a set collapses repeats and multiple unknown
                        // codes. A later BYDAY part replaces an earlier one.
                        freq = CollectionsKt.toSet(days);
                    } else if (Intrinsics.areEqual(key, "FREQ")) {
                        // Any frequency other than WEEKLY throws, and the message names both the
                        // value and the whole rule.
                        if (!Intrinsics.areEqual(value, "WEEKLY")) {
                            throw new SerializationException("Unsupported frequency " + value + " in: " + rruleString);
                        }
                        freqEnum = RRule.Frequency.WEEKLY;
                    }
                }
            }
            // The third RRule argument is always null here.
            rRule = new RRule(freqEnum, freq, null);
        }
        return rRule;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return this.descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        RRule value = (RRule) obj;
        // A null rule is written as an encoded null, not as a string.
        if (value == null) {
            encoder.encodeNull();
            return;
        }
        // The output has the form RRULE:FREQ=<frequency string>;BYDAY=<days>, with the days joined
        // by commas; a limit of -1 means the list is never truncated.
        StringBuilder rruleBuilder = SettingsHelper.startBuilder("RRULE:FREQ=");
        rruleBuilder.append(value.getFrequency());
        rruleBuilder.append(";BYDAY=");
        Set bydayString = value.getDays();
        encoder.encodeString(rruleBuilder.append(bydayString == null ? null : CollectionsKt.joinToString(bydayString, ",", "", "", -1, "...", WeekdayNameMapperKt.getWeekdayNameMapper())).toString());
    }
}
