/*
 * Gathers unrelated static helpers and a single object, AppSupport, that implements several
 * one-method interfaces. One group does arithmetic modulo FIELD_PRIME on numbers held as 17 int
 * words, least significant first. Multiply and square first build a 33-word product, and
 * reduceField then folds it back into 17 words. Add and subtract correct their own result so that
 * the top word stays within 9 bits. The other helpers convert version and state models, look up
 * kotlinx serializers, map Kotlin reflection objects to Java ones, record lookup usages, do binary
 * search and set union, and rewrite one launcher shortcut.
 */
package app.support;

import app.di.DeviceType;
import app.di.FirmwareVersion;
import app.di.OperateBoltResponse;
import app.di.ShadeState;
import app.di.ShortVersion;

import app.core.BlockCipherHelper;
import app.core.MiscUtils;
import app.core.SessionParams;
import app.core.SettingsHelper;

import app.text.TextResult;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import co.evmeto.database.data.SemanticVersion;

import com.google.android.gms.internal.measurement.l_2;
import com.google.android.gms.internal.mlkit_vision_text.zzr;
import com.google.common.base.Strings;
import com.google.common.base.Supplier;
import com.google.common.reflect.TypeToken;
import com.google.gson.internal.ObjectConstructor;
import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;
import com.miroro.inhome.data.AppEnvironmentPrefManager;

import dagger.android.AndroidInjector;
import dagger.internal.Preconditions;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.Function;

import reflect.KCallableOwner;
import reflect.KFunctionInfo;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.KTypeBase;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import kotlin.reflect.TypesJVMKt;
import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.KTypeImpl;
import kotlin.reflect.jvm.internal.UtilKt;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.LocationInfo;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker;
import kotlin.reflect.jvm.internal.impl.incremental.components.Position;
import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.utils.SmartList;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.internal.PrimitivesKt;
import kotlinx.serialization.modules.SerializersModule;

import app.di2.HasAndroidInjector;

import org.bouncycastle.math.raw.Nat;
import org.bouncycastle.math.raw.Nat256;
import org.bson.json.Converter;
import org.bson.json.StrictCharacterStreamJsonWriter;
import org.bson.json.StrictJsonWriter;

import proto.runtime.EmptyIterator;
import proto.runtime.EmptyObjectIterable;

/**
 * One object serves as an identity cipher, a Boolean JSON converter, a Supplier, a Function that
 * builds text elements, and a Gson ObjectConstructor that makes a new ArrayList. Each interface
 * method casts its argument to the type it expects, so a wrong argument type throws
 * ClassCastException.
 */
public class AppSupport implements BlockCipherHelper, Converter, Supplier, Function, ObjectConstructor {
    public static AppSupport instance;
    /**
     * An empty attribute-id array. Like the arrays that follow, it is laid out in the shape of a
     * styleable array.
     */
    public static final int[] emptyStyleableA = {};
    // The field prime 2^521 - 1, least significant word first, that the field reductions compare with.
    private static final int[] FIELD_PRIME = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, 511};
    public static final AppSupport INSTANCE = new AppSupport();
    /**
     * If this array is passed to obtainStyledAttributes, the TypedArray it returns is indexed by
     * position in the array. Reordering or inserting ids would therefore shift every index that
     * readers use.
     */
    public static final int[] appBarLayoutAttrs = {
        android.R.attr.background,
        android.R.attr.touchscreenBlocksFocus,
        android.R.attr.keyboardNavigationCluster,
        co.evmeto.sdk.R.attr.elevation,
        com.miroro.inhome.R.attr.expanded,
        com.miroro.inhome.R.attr.liftOnScroll,
        com.miroro.inhome.R.attr.liftOnScrollTargetViewId,
        com.miroro.inhome.R.attr.statusBarForeground
    };
    public static final int[] appBarLayoutLayoutAttrs = {
        com.miroro.inhome.R.attr.layout_scrollEffect,
        com.miroro.inhome.R.attr.layout_scrollFlags,
        com.miroro.inhome.R.attr.layout_scrollInterpolator
    };
    public static final int[] badgeAttrs = {
        com.miroro.inhome.R.attr.backgroundColor,
        com.miroro.inhome.R.attr.badgeColor,
        com.miroro.inhome.R.attr.badgeGravity,
        com.miroro.inhome.R.attr.badgeRadius,
        com.miroro.inhome.R.attr.badgeText,
        com.miroro.inhome.R.attr.badgeTextColor,
        com.miroro.inhome.R.attr.badgeType,
        com.miroro.inhome.R.attr.badgeWidePadding,
        com.miroro.inhome.R.attr.badgeWithTextRadius,
        com.miroro.inhome.R.attr.horizontalOffset,
        com.miroro.inhome.R.attr.horizontalOffsetWithText,
        com.miroro.inhome.R.attr.maxCharacterCount,
        com.miroro.inhome.R.attr.number,
        com.miroro.inhome.R.attr.verticalOffset,
        com.miroro.inhome.R.attr.verticalOffsetWithText
    };
    public static final int[] progressIndicatorAttrs = {
        android.R.attr.indeterminate,
        com.miroro.inhome.R.attr.hideAnimationBehavior,
        com.miroro.inhome.R.attr.indicatorColor,
        com.miroro.inhome.R.attr.minHideDelay,
        com.miroro.inhome.R.attr.showAnimationBehavior,
        com.miroro.inhome.R.attr.showDelay,
        com.miroro.inhome.R.attr.trackColor,
        com.miroro.inhome.R.attr.trackCornerRadius,
        com.miroro.inhome.R.attr.trackThickness
    };
    public static final int[] bottomNavigationAttrs = {
        android.R.attr.minHeight,
        com.miroro.inhome.R.attr.itemHorizontalTranslationEnabled
    };
    public static final int[] emptyStyleableB = {};
    public static final int[] cardViewAttrs = {
        android.R.attr.minWidth,
        android.R.attr.minHeight,
        com.miroro.inhome.R.attr.cardBackgroundColor,
        com.miroro.inhome.R.attr.cardCornerRadius,
        com.miroro.inhome.R.attr.cardElevation,
        com.miroro.inhome.R.attr.cardMaxElevation,
        com.miroro.inhome.R.attr.cardPreventCornerOverlap,
        com.miroro.inhome.R.attr.cardUseCompatPadding,
        com.miroro.inhome.R.attr.contentPadding,
        com.miroro.inhome.R.attr.contentPaddingBottom,
        com.miroro.inhome.R.attr.contentPaddingLeft,
        com.miroro.inhome.R.attr.contentPaddingRight,
        com.miroro.inhome.R.attr.contentPaddingTop
    };
    public static final int[] emptyStyleableC = {};
    public static final int[] chipGroupAttrs = {
        com.miroro.inhome.R.attr.checkedChip,
        com.miroro.inhome.R.attr.chipSpacing,
        com.miroro.inhome.R.attr.chipSpacingHorizontal,
        com.miroro.inhome.R.attr.chipSpacingVertical,
        com.miroro.inhome.R.attr.selectionRequired,
        com.miroro.inhome.R.attr.singleLine,
        com.miroro.inhome.R.attr.singleSelection
    };
    public static final int[] circularProgressAttrs = {
        com.miroro.inhome.R.attr.indicatorDirectionCircular,
        com.miroro.inhome.R.attr.indicatorInset,
        com.miroro.inhome.R.attr.indicatorSize
    };
    public static final int[] clockFaceAttrs = {
        com.miroro.inhome.R.attr.clockFaceBackgroundColor,
        com.miroro.inhome.R.attr.clockNumberTextColor
    };
    public static final int[] clockHandAttrs = {
        com.miroro.inhome.R.attr.clockHandColor,
        com.miroro.inhome.R.attr.materialCircleRadius,
        com.miroro.inhome.R.attr.selectorSize
    };
    public static final int[] emptyStyleableD = {};
    public static final int[] collapsingToolbarLayoutAttrs = {
        com.miroro.inhome.R.attr.layout_collapseMode,
        com.miroro.inhome.R.attr.layout_collapseParallaxMultiplier
    };
    public static final int[] fabBehaviorAttrs = {
        com.miroro.inhome.R.attr.behavior_autoHide,
        com.miroro.inhome.R.attr.behavior_autoShrink
    };
    public static final int[] hideBottomViewAttrs = {
        com.miroro.inhome.R.attr.behavior_autoHide
    };
    public static final int[] flowLayoutAttrs = {
        com.miroro.inhome.R.attr.itemSpacing,
        com.miroro.inhome.R.attr.lineSpacing
    };
    public static final int[] foregroundLayoutAttrs = {
        android.R.attr.foreground,
        android.R.attr.foregroundGravity,
        com.miroro.inhome.R.attr.foregroundInsidePadding
    };
    public static final int[] linearProgressAttrs = {
        com.miroro.inhome.R.attr.indeterminateAnimationType,
        com.miroro.inhome.R.attr.indicatorDirectionLinear
    };
    public static final int[] insetDrawableAttrs = {
        com.miroro.inhome.R.attr.backgroundInsetBottom,
        com.miroro.inhome.R.attr.backgroundInsetEnd,
        com.miroro.inhome.R.attr.backgroundInsetStart,
        com.miroro.inhome.R.attr.backgroundInsetTop
    };
    public static final int[] materialAutoCompleteAttrs = {
        android.R.attr.inputType,
        com.miroro.inhome.R.attr.simpleItemLayout,
        com.miroro.inhome.R.attr.simpleItems
    };
    public static final int[] emptyStyleableE = {};
    public static final int[] toggleButtonGroupAttrs = {
        com.miroro.inhome.R.attr.checkedButton,
        com.miroro.inhome.R.attr.selectionRequired,
        com.miroro.inhome.R.attr.singleSelection
    };
    public static final int[] calendarAttrs = {
        android.R.attr.windowFullscreen,
        com.miroro.inhome.R.attr.dayInvalidStyle,
        com.miroro.inhome.R.attr.daySelectedStyle,
        com.miroro.inhome.R.attr.dayStyle,
        com.miroro.inhome.R.attr.dayTodayStyle,
        com.miroro.inhome.R.attr.nestedScrollable,
        com.miroro.inhome.R.attr.rangeFillColor,
        com.miroro.inhome.R.attr.yearSelectedStyle,
        com.miroro.inhome.R.attr.yearStyle,
        com.miroro.inhome.R.attr.yearTodayStyle
    };
    public static final int[] navigationItemAttrs = {
        android.R.attr.insetLeft,
        android.R.attr.insetRight,
        android.R.attr.insetTop,
        android.R.attr.insetBottom,
        com.miroro.inhome.R.attr.itemFillColor,
        com.miroro.inhome.R.attr.itemShapeAppearance,
        com.miroro.inhome.R.attr.itemShapeAppearanceOverlay,
        com.miroro.inhome.R.attr.itemStrokeColor,
        com.miroro.inhome.R.attr.itemStrokeWidth,
        com.miroro.inhome.R.attr.itemTextColor
    };
    public static final int[] materialCardAttrs = {
        android.R.attr.checkable,
        com.miroro.inhome.R.attr.cardForegroundColor,
        com.miroro.inhome.R.attr.checkedIcon,
        com.miroro.inhome.R.attr.checkedIconGravity,
        com.miroro.inhome.R.attr.checkedIconMargin,
        com.miroro.inhome.R.attr.checkedIconSize,
        com.miroro.inhome.R.attr.checkedIconTint,
        com.miroro.inhome.R.attr.rippleColor,
        com.miroro.inhome.R.attr.shapeAppearance,
        com.miroro.inhome.R.attr.shapeAppearanceOverlay,
        com.miroro.inhome.R.attr.state_dragged,
        com.miroro.inhome.R.attr.strokeColor,
        com.miroro.inhome.R.attr.strokeWidth
    };
    public static final int[] materialCheckBoxAttrs = {
        co.evmeto.sdk.R.attr.buttonTint,
        com.miroro.inhome.R.attr.centerIfNoTextEnabled,
        com.miroro.inhome.R.attr.useMaterialThemeColors
    };
    public static final int[] materialRadioButtonAttrs = {
        co.evmeto.sdk.R.attr.buttonTint,
        com.miroro.inhome.R.attr.useMaterialThemeColors
    };
    public static final int[] shapeableImageAttrs = {
        com.miroro.inhome.R.attr.shapeAppearance,
        com.miroro.inhome.R.attr.shapeAppearanceOverlay
    };
    public static final int[] letterSpacingAttrs = {
        android.R.attr.letterSpacing,
        android.R.attr.lineHeight,
        co.evmeto.sdk.R.attr.lineHeight
    };
    public static final int[] lineHeightAttrs = {
        android.R.attr.textAppearance,
        android.R.attr.lineHeight,
        co.evmeto.sdk.R.attr.lineHeight
    };
    public static final int[] toolbarAttrs = {
        com.miroro.inhome.R.attr.logoAdjustViewBounds,
        com.miroro.inhome.R.attr.logoScaleType,
        com.miroro.inhome.R.attr.navigationIconTint,
        com.miroro.inhome.R.attr.subtitleCentered,
        com.miroro.inhome.R.attr.titleCentered
    };
    public static final int[] dividerAttrs = {
        android.R.attr.height,
        android.R.attr.width,
        android.R.attr.color,
        com.miroro.inhome.R.attr.marginHorizontal,
        com.miroro.inhome.R.attr.shapeAppearance
    };
    public static final int[] navigationBarAttrs = {
        co.evmeto.sdk.R.attr.backgroundTint,
        co.evmeto.sdk.R.attr.elevation,
        com.miroro.inhome.R.attr.itemActiveIndicatorStyle,
        com.miroro.inhome.R.attr.itemBackground,
        com.miroro.inhome.R.attr.itemIconSize,
        com.miroro.inhome.R.attr.itemIconTint,
        com.miroro.inhome.R.attr.itemPaddingBottom,
        com.miroro.inhome.R.attr.itemPaddingTop,
        com.miroro.inhome.R.attr.itemRippleColor,
        com.miroro.inhome.R.attr.itemTextAppearanceActive,
        com.miroro.inhome.R.attr.itemTextAppearanceInactive,
        com.miroro.inhome.R.attr.itemTextColor,
        com.miroro.inhome.R.attr.labelVisibilityMode,
        co.evmeto.sdk.R.attr.menu
    };
    public static final int[] circleRadiusAttrs = {
        com.miroro.inhome.R.attr.materialCircleRadius
    };
    public static final int[] overlapTopAttrs = {
        com.miroro.inhome.R.attr.behavior_overlapTop
    };
    public static final int[] cornerAttrs = {
        com.miroro.inhome.R.attr.cornerFamily,
        com.miroro.inhome.R.attr.cornerFamilyBottomLeft,
        com.miroro.inhome.R.attr.cornerFamilyBottomRight,
        com.miroro.inhome.R.attr.cornerFamilyTopLeft,
        com.miroro.inhome.R.attr.cornerFamilyTopRight,
        com.miroro.inhome.R.attr.cornerSize,
        com.miroro.inhome.R.attr.cornerSizeBottomLeft,
        com.miroro.inhome.R.attr.cornerSizeBottomRight,
        com.miroro.inhome.R.attr.cornerSizeTopLeft,
        com.miroro.inhome.R.attr.cornerSizeTopRight
    };
    public static final int[] snackbarAttrs = {
        android.R.attr.maxWidth,
        com.miroro.inhome.R.attr.actionTextColorAlpha,
        com.miroro.inhome.R.attr.animationMode,
        com.miroro.inhome.R.attr.backgroundOverlayColorAlpha,
        co.evmeto.sdk.R.attr.backgroundTint,
        co.evmeto.sdk.R.attr.backgroundTintMode,
        co.evmeto.sdk.R.attr.elevation,
        com.miroro.inhome.R.attr.maxActionInlineWidth
    };
    public static final int[] emptyStyleableF = {};
    public static final int[] emptyStyleableG = {};
    public static final int[] textInputFocusAttrs = {
        com.miroro.inhome.R.attr.textInputLayoutFocusedRectEnabled
    };
    public static final int[] emptyStyleableH = {};
    public static final int[] textInputLayoutAttrs = {
        android.R.attr.textAppearance,
        com.miroro.inhome.R.attr.enforceMaterialTheme,
        com.miroro.inhome.R.attr.enforceTextAppearance
    };
    /**
     * Zero-length arrays have no elements to change, so a single shared instance can stand for
     * every empty result.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final Iterator EMPTY_ITERATOR = new EmptyIterator();
    public static final Iterable EMPTY_ITERABLE = new EmptyObjectIterable();
    /**
     * A second instance used only for its encrypt and decrypt methods, which hand back their input
     * array unchanged.
     */
    public static final BlockCipherHelper IDENTITY_CODEC = new AppSupport();

    public AppSupport() {}

    /**
     * Asks the host for its injector and then injects target. If the host returns a null injector,
     * checkNotNull fails with a message that names the host's class, so target is never injected.
     */
    public static void injectAndroid(Object target, HasAndroidInjector host) {
        AndroidInjector<Object> injector = host.androidInjector();
        Preconditions.checkNotNull(injector, "%s.androidInjector() returned null", host.getClass());
        injector.inject(target);
    }

    /**
     * Keeps the scopes that are neither null nor the shared Empty singleton, in their original
     * order. The Empty test compares by reference. Any element that is not a MemberScope throws
     * ClassCastException at the cast, and an input with no usable scopes gives an empty list.
     */
    public static final SmartList filterNotEmptyScopes(Iterable scopes) {
        SmartList typeConstructorScopes = new SmartList<>();
        Iterator it = scopes.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            MemberScope next = (MemberScope) element;
            if (next != null && next != MemberScope.Empty.INSTANCE) {
                typeConstructorScopes.add(element);
            }
        }
        return typeConstructorScopes;
    }

    /**
     * Returns true only when both BRAND and MANUFACTURER are non-null and at least one of them
     * equals the fixed brand name, ignoring case. A null brand returns false even if the
     * manufacturer matches.
     */
    public static boolean isSamsungDevice() {
        String brand = Build.BRAND;
        if (brand != null) {
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer != null && (brand.compareToIgnoreCase("Samsung") == 0 || manufacturer.compareToIgnoreCase("Samsung") == 0)) {
                return true;
            }
        }
        return false;
    }

    public void drawUnsupported(DrawScope drawScope, float start, float sweep, float strokeCenter) {
        throw null;
    }

    // Multiplies two 17-word field elements and reduces the product into z.
    public static void fieldMultiply(int[] a, int[] b, int[] z) {
        // Holds the full unreduced product in 33 words. Nat256.mul puts the low-half product
        // a[0..7]·b[0..7] in words 0 to 15.
        int[] tt = new int[33];
        Nat256.mul(a, b, tt);
        // The high words b[8..15] are masked to unsigned values so that the 64-bit products and
        // carries below do not go negative.
        long b0 = b[8] & 4294967295L;
        long b1 = b[9] & 4294967295L;
        long b2 = b[10] & 4294967295L;
        long b3 = b[11] & 4294967295L;
        long b4 = b[12] & 4294967295L;
        long b5 = b[13] & 4294967295L;
        long b6 = b[14] & 4294967295L;
        long b7 = b[15] & 4294967295L;
        long a0 = a[8] & 4294967295L;
        // Builds the high-half product a[8..15]·b[8..15] into words 16 to 31. This first row uses
        // a[8], and each later row adds one more shifted row with its carry. The running long c
        // keeps the low 32 bits in a word and the high 32 bits as the carry.
        long c = a0 * b0 + 0L;
        tt[16] = (int) c;
        c = a0 * b1 + (c >>> 32);
        tt[17] = (int) c;
        c = a0 * b2 + (c >>> 32);
        tt[18] = (int) c;
        c = a0 * b3 + (c >>> 32);
        tt[19] = (int) c;
        c = a0 * b4 + (c >>> 32);
        tt[20] = (int) c;
        c = a0 * b5 + (c >>> 32);
        tt[21] = (int) c;
        c = a0 * b6 + (c >>> 32);
        tt[22] = (int) c;
        c = a0 * b7 + (c >>> 32);
        tt[23] = (int) c;
        tt[24] = (int) (c >>> 32);
        // w is the output offset of each row: row i starts at word 16+i, and its final carry lands
        // in word 24+i.
        int w = 16;
        for (int i = 1; i < 8; ++i) {
            ++w;
            long ai = a[i + 8] & 4294967295L;
            int t = 0 + w;
            c = ai * b0 + (tt[t] & 4294967295L) + 0L;
            tt[t] = (int) c;
            t = 1 + w;
            c = ai * b1 + (tt[t] & 4294967295L) + (c >>> 32);
            tt[t] = (int) c;
            t = 2 + w;
            c = ai * b2 + (tt[t] & 4294967295L) + (c >>> 32);
            tt[t] = (int) c;
            t = 3 + w;
            c = ai * b3 + (tt[t] & 4294967295L) + (c >>> 32);
            tt[t] = (int) c;
            t = 4 + w;
            c = ai * b4 + (tt[t] & 4294967295L) + (c >>> 32);
            tt[t] = (int) c;
            t = 5 + w;
            c = ai * b5 + (tt[t] & 4294967295L) + (c >>> 32);
            tt[t] = (int) c;
            t = 6 + w;
            c = ai * b6 + (tt[t] & 4294967295L) + (c >>> 32);
            tt[t] = (int) c;
            t = 7 + w;
            c = ai * b7 + (tt[t] & 4294967295L) + (c >>> 32);
            tt[t] = (int) c;
            tt[8 + w] = (int) (c >>> 32);
        }
        // Combines the halves by the Karatsuba method: the middle term is low + high − (aHigh −
        // aLow)(bHigh − bLow). The additions here place low + high at word 8, and the carries are
        // kept in msbLow so they can be added at word 24 later.
        int tMsw = Nat256.addToEachOther(tt, 8, tt, 16);
        int msbLow = Nat256.addTo(tt, 0, tt, 8, 0) + tMsw;
        msbLow = Nat256.addTo(tt, 24, tt, 16, msbLow) + tMsw;
        // Nat256.diff returns whether each difference was taken in reverse order. When the two
        // signs differ the product of the differences is negative, so it is added instead of
        // subtracted.
        int[] aDiff = new int[8];
        int[] bDiff = new int[8];
        boolean aSign = Nat256.diff(a, 8, a, 0, aDiff, 0);
        boolean bSign = Nat256.diff(b, 8, b, 0, bDiff, 0);
        int[] diffProduct = new int[16];
        Nat256.mul(aDiff, bDiff, diffProduct);
        msbLow += aSign != bSign ? Nat.addTo(16, diffProduct, 0, tt, 8) : Nat.subFrom(16, diffProduct, 0, tt, 8);
        Nat.addWordAt(32, msbLow, tt, 24);
        // Adds the cross terms of the top words a[16] and b[16] with the low 16 words of the other
        // operand, starting at word 16. The product of the top words goes into word 32 together
        // with the final carry.
        long a16 = a[16] & 4294967295L;
        long b16 = b[16] & 4294967295L;
        int i = 0;
        c = 0L;
        do {
            c += (b[i] & 4294967295L) * a16;
            c += (a[i] & 4294967295L) * b16;
            c += tt[i + 16] & 4294967295L;
            tt[i + 16] = (int) c;
            c >>>= 32;
        } while (++i < 16);
        // If both top words are at most 511, their product is at most 261121, which fits in the
        // top word.
        tt[32] = (int) c + (a[16] * b[16]);
        // The product is written to z only here, after a and b have been fully read, so z may be
        // the same array as either input.
        reduceField(tt, z);
    }

    /**
     * Checks by exact, case-sensitive string equality. Only "GET" and "HEAD" count as safe, so
     * "get", "POST" and an empty string all return true. A null method fails the parameter check.
     */
    public static final boolean isNonSafeMethod(String method) {
        Intrinsics.checkNotNullParameter(method, "method");
        return !Intrinsics.areEqual(method, "GET") && !Intrinsics.areEqual(method, "HEAD");
    }

    /**
     * Records a classifier lookup only when the tracker is not the DO_NOTHING singleton and the
     * location carries a LocationInfo. A full position is passed only if the tracker asks for one;
     * otherwise NO_POSITION is passed. The owner's fully qualified name is the scope, with kind
     * CLASSIFIER.
     */
    public static final void reportClassifierUsage(LookupTracker reportLevel, LookupLocation location, ClassDescriptor scopeOwner, Name name) {
        Intrinsics.checkNotNullParameter(reportLevel, "<this>");
        Intrinsics.checkNotNullParameter(scopeOwner, "scopeOwner");
        if (reportLevel == LookupTracker.DO_NOTHING.INSTANCE) {
            return;
        }
        LocationInfo position = location.getLocation();
        if (position == null) {
            return;
        }
        Position position2 = reportLevel.getRequiresPosition() ? position.getPosition() : Position.Companion.getNO_POSITION();
        String filePath = position.getFilePath();
        String scopeFqName = DescriptorUtils.getFqName(scopeOwner).asString();
        Intrinsics.checkNotNullExpressionValue(scopeFqName, "getFqName(scopeOwner).asString()");
        ScopeKind scopeKind = ScopeKind.CLASSIFIER;
        String asString = name.asString();
        Intrinsics.checkNotNullExpressionValue(asString, "name.asString()");
        reportLevel.record(filePath, position2, scopeFqName, scopeKind, asString);
    }

    /**
     * Unlike the classifier variant, this one converts the owner's name and the looked-up name to
     * strings before the early returns. That work therefore happens even when nothing is recorded.
     * The scope kind is PACKAGE.
     */
    public static final void reportPackageUsage(LookupTracker reportLevel, LookupLocation location, PackageFragmentDescriptor scopeOwner, Name name) {
        Intrinsics.checkNotNullParameter(reportLevel, "<this>");
        Intrinsics.checkNotNullParameter(scopeOwner, "scopeOwner");
        String scopeFqName = scopeOwner.getFqName().asString();
        Intrinsics.checkNotNullExpressionValue(scopeFqName, "scopeOwner.fqName.asString()");
        String asString = name.asString();
        Intrinsics.checkNotNullExpressionValue(asString, "name.asString()");
        if (reportLevel == LookupTracker.DO_NOTHING.INSTANCE) {
            return;
        }
        LocationInfo position = location.getLocation();
        if (position == null) {
            return;
        }
        Position position2 = reportLevel.getRequiresPosition() ? position.getPosition() : Position.Companion.getNO_POSITION();
        reportLevel.record(position.getFilePath(), position2, scopeFqName, ScopeKind.PACKAGE, asString);
    }

    // Folds the high half of a 33-word product back into a 17-word element.
    public static void reduceField(int[] z, int[] r) {
        // Splits the product at bit 521: the bits above become r and are added to the bits below.
        // This works because 2^521 ≡ 1 modulo FIELD_PRIME.
        int z16 = z[32];
        int t1 = z16;
        // Shifts words 16 to 32 right by 9 bits into r[0..15]. A shift by -9 on an int uses only
        // the low 5 bits of the count, so it equals a shift by 23.
        for (int i = 16; --i >= 0;) {
            int t0 = z[16 + i];
            r[i + 0] = (t1 << -9) | (t0 >>> 9);
            t1 = t0;
        }
        // Forms the new top word from the 9 low bits of z[16] (the top of the low part), z[32] >>>
        // 9 (the top of the high part), and the carry from adding z[0..15].
        t1 = (t1 << -9 >>> 23) + (z16 >>> 9);
        t1 += Nat.addTo(16, z, r);
        // If the result is at least FIELD_PRIME, incrementing and masking the top word to 9 bits
        // subtracts FIELD_PRIME once. For example, a top word of 512 with all low words zero
        // becomes low word 1 and top word 0.
        r[16] = t1 > 511 || (t1 == 511 && Nat.eq(16, r, FIELD_PRIME)) ? Nat.inc(16, r) + t1 & 511 : t1;
    }

    /**
     * Folds any bits above 521 in r[16] back into the low end. For example, r16 = 513 adds 1 to
     * r[0..15] and leaves 1 plus the carry in the top word. It then applies the same test as
     * reduceField for a value equal to or above FIELD_PRIME.
     */
    public static void reduceFieldOnce(int[] r) {
        int r16 = r[16];
        int x16 = r16 >>> 9;
        int cc = Nat.addWordTo(16, x16, r) + (r16 & 511);
        r[16] = cc > 511 || (cc == 511 && Nat.eq(16, r, FIELD_PRIME)) ? (Nat.inc(16, r) + cc) & 511 : cc;
    }

    /**
     * Tries three sources in a fixed order: the class's own serializer, then the built-in
     * primitive serializers, then the module's contextual serializer with the given type-argument
     * serializers. Only the last step uses the module and the type arguments.
     */
    public static final KSerializer serializerForClass(SerializersModule holder, KClass kClass,
                                                      List typeArgumentsSerializers) {
        Intrinsics.checkNotNullParameter(holder, "<this>");
        Intrinsics.checkNotNullParameter(kClass, "kClass");
        Intrinsics.checkNotNullParameter(typeArgumentsSerializers, "typeArgumentsSerializers");
        KSerializer builtinSerializer = SerializersKt.serializerOrNull(kClass);
        if (builtinSerializer != null) {
            return builtinSerializer;
        }

        builtinSerializer = PrimitivesKt.builtinSerializerOrNull(kClass);

        if (builtinSerializer != null) {
            return builtinSerializer;
        }
        return holder.getContextual(kClass, typeArgumentsSerializers);
    }

    public static final KSerializer serializerOrThrow(SerializersModule holder, Type type) {
        Intrinsics.checkNotNullParameter(holder, "<this>");
        KSerializer serializer = SerializersKt.serializer(holder, type);
        if (serializer != null) {
            return serializer;
        }
        // Builds the error message from the qualified name of the raw class of the type, so a
        // generic type such as List<String> is reported by its raw class.
        KClass kClass = JvmClassMappingKt.getKotlinClass(TypeToken.of(type).getRawType());
        Intrinsics.checkNotNullParameter(kClass, "<this>");
        throw new SerializationException(SettingsHelper.startBuilder("Serializer for class '")
            .append((Object) kClass.getQualifiedName())
            .append("' is not found.\nMark the class as @Serializable or provide the serializer explicitly.")
            .toString());
    }

    /**
     * Unlike serializerOrThrow, this returns null when no serializer is found.
     */
    public static final KSerializer serializerOrNull(SerializersModule holder, Type type) {
        Intrinsics.checkNotNullParameter(holder, "<this>");
        KSerializer serializer = SerializersKt.serializerOrNull(holder, type);
        return serializer;
    }

    /**
     * The square goes into a fresh temporary array, and r is written only by reduceField. So a and
     * r may be the same array.
     */
    public static void fieldSquare(int[] a, int[] r) {
        int[] tt = new int[33];
        fieldSquareWide(a, tt);
        reduceField(tt, r);
    }

    public static void fieldSubtract(int[] a, int[] b, int[] z) {
        // Nat.sub returns 0 or -1 as the borrow out of the low 16 words, and this borrow is added
        // to the difference of the top words. A negative total means a < b.
        int msbLow = Nat.sub(16, a, b, z);
        msbLow += a[16] - b[16];

        if (msbLow < 0) {
            // Propagate the borrow through the low words; -1 if it runs off the top.
            int borrow = 0;
            int i = 0;
            for (; i < 16; ++i) {
                if (--z[i] != -1) {
                    break;
                }
            }
            if (i == 16) {
                borrow = -1;
            }
            // Adding FIELD_PRIME (2^521 − 1) is done by subtracting 1 from the low words and
            // keeping 9 bits of the top word, which drops the 2^521. For example, a = 0 and b = 1
            // give top word -1 and low word 0xFFFFFFFF; after the decrement the result is
            // FIELD_PRIME − 1.
            msbLow = msbLow + borrow & 511;
        }
        z[16] = msbLow;
    }

    /**
     * A successful Result value passes through with no effect. A Failure's exception is thrown as
     * it is, checked exceptions included.
     */
    public static final void throwOnFailure(Object obj) {
        if (obj instanceof Result.Failure) {
            throw rethrow(((Result.Failure) obj).exception);
        }
    }

    @Override
    public Object apply(Object input) {
        // Builds one TextResult.Element from the input. The corners computed from its b field also
        // give the bounding rectangle. Its d and f fields become empty strings when they are null
        // or empty, so the element never holds null text.
        zzr message = (zzr) input;
        List rotatedCorners = MiscUtils.computeRotatedCorners(message.b);
        return new TextResult.Element(Strings.isNullOrEmpty(message.d) ? "" : message.d,
                MiscUtils.boundingRect(rotatedCorners),
                rotatedCorners,
                Strings.isNullOrEmpty(message.f) ? "" : message.f);
    }

    @Override
    public void convert(Object value, StrictJsonWriter output) {
        // Unboxing a null value throws NullPointerException. The writer must be a
        // StrictCharacterStreamJsonWriter, or the cast fails.
        boolean booleanValue = (Boolean) value;
        ((StrictCharacterStreamJsonWriter) output).writeBoolean(booleanValue);
    }

    public static final void updateEnvironmentShortcut(Context context, AppEnvironmentPrefManager.UserProvidedEnvironment env) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Searches the dynamic shortcuts for the fixed id. If none matches, it throws
        // NoSuchElementException and makes no change.
        List<ShortcutInfoCompat> shortcuts = ShortcutManagerCompat.getDynamicShortcuts(context);
        Iterator<ShortcutInfoCompat> it = shortcuts.iterator();
        while (true) {
            if (!it.hasNext()) {
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            } else {
                ShortcutInfoCompat shortcutInfoCompat = it.next();
                if (Intrinsics.areEqual(shortcutInfoCompat.getId(), "shortcut_change_env")) {
                    // Only the last intent of the existing shortcut is kept in the rebuilt one. An
                    // empty intent array would throw ArrayIndexOutOfBoundsException.
                    Intent[] intentArr = shortcutInfoCompat.getIntents();
                    // build() refuses an empty label or no intent; updateShortcuts saves and notifies.
                    ShortcutInfoCompat shortcutInfoCompat2 = new ShortcutInfoCompat.Builder(context, "shortcut_change_env")
                            .setLongLabel(environmentLabel(env))
                            .setShortLabel(environmentLabel(env))
                            .setIntents(new Intent[]{intentArr[intentArr.length - 1]})
                            .setIcon(IconCompat.createWithResource(context, com.miroro.inhome.R.drawable.ic_app_icon))
                            .build();
                    ShortcutManagerCompat.updateShortcuts(context, CollectionsKt.listOf(shortcutInfoCompat2));
                    return;
                }
            }
        }
    }

    /**
     * Orders by major version, then by minor version; the sign of the result gives the order. For
     * example, 2.5 against 2.3 gives 2, and 1.9 against 2.0 gives -1.
     */
    public static final int compareSortKeys(ShortVersion a, ShortVersion b) {
        int majorDiff = a.major - b.major;
        return majorDiff != 0 ? majorDiff : a.minor - b.minor;
    }

    public static final OperateBoltResponse.EmptyMarker newBuilder(SessionParams request) {
        int value = request.value;
        return new OperateBoltResponse.EmptyMarker();
    }

    /**
     * A missing build number becomes 0. For example, 1.2.3 with a null build becomes (1, 2, 3, 0).
     */
    public static final FirmwareVersion toVersionModel(SemanticVersion semVer) {
        Integer build = semVer.getBuild();
        return new FirmwareVersion(semVer.getMajor(), semVer.getMinor(), semVer.getPatch(), build != null ? (int) build : 0);
    }

    /**
     * The network model's revision fills the fourth slot, which holds the build number in the
     * local model.
     */
    public static final FirmwareVersion toVersionModelFromNetwork(co.evmeto.network.server.data.SemanticVersion network) {
        return new FirmwareVersion(network.getMajor(), network.getMinor(), network.getPatch(), network.getRevision());
    }

    public static final DeviceType toVersionState(ShadeState model) {
        // Maps by ordinal, so reordering the ShadeState constants silently changes the result. An
        // ordinal above 3 throws NoWhenBranchMatchedException.
        switch (model.ordinal()) {
            case 0:
                return DeviceType.RETRACTED;
            case 1:
                return DeviceType.EXTENDED;
            case 2:
                return DeviceType.PARTIAL;
            case 3:
                return DeviceType.UNKNOWN;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final SemanticVersion toSemanticVersion(FirmwareVersion version) {
        // The build is always boxed as a non-null value. So a SemanticVersion with a null build
        // that goes through toVersionModel and back comes out with build 0.
        return new SemanticVersion(version.major, version.minor, version.patch, Integer.valueOf(version.build));
    }

    public static void fieldAdd(int[] a, int[] b, int[] z) {
        // The carry from the low words is added to the sum of the top words. A total above 511, or
        // 511 with all low words at their maximum, is brought back below FIELD_PRIME by the
        // increment-and-mask step. For example, a top-word sum of 512 becomes top word 0 with 1
        // added to the low words.
        int msbLow = Nat.add(16, a, b, z);
        msbLow += a[16] + b[16];
        z[16] = msbLow > 511 || (msbLow == 511 && Nat.eq(16, z, FIELD_PRIME)) ? Nat.inc(16, z) + msbLow & 511 : msbLow;
    }

    /**
     * Searches only the first length entries, which must be sorted in ascending order. It returns
     * the index of a match or ~insertionPoint. For keys {2, 5, 9} and key 6, low ends at 2 and the
     * result is ~2 = -3. A length of 0 gives -1. With duplicate keys, any one of the matching
     * indexes may be returned.
     */
    public static int binarySearchInts(int[] keys, int length, int key) {
        int low = 0;
        int high = length - 1;
        while (low <= high) {
            // An unsigned shift keeps the midpoint correct even when low + high exceeds
            // Integer.MAX_VALUE.
            int mid = (low + high) >>> 1;
            int midValue = keys[mid];
            if (midValue < key) {
                low = mid + 1;
            } else {
                if (midValue <= key) {
                    return mid;
                }
                high = mid - 1;
            }
        }

        return ~low;
    }

    /**
     * Same search as binarySearchInts, over long keys, with the same ~insertionPoint result on a
     * miss.
     */
    public static int binarySearchLongs(long[] keys, int length, long key) {
        int low = 0;
        int high = length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = keys[mid];
            if (midValue < key) {
                low = mid + 1;
            } else {
                if (midValue <= key) {
                    return mid;
                }
                high = mid - 1;
            }
        }

        return ~low;
    }

    /**
     * The first collection may be null, but the second may not. An empty second collection returns
     * the first as it is, even when that is null. A null first collection returns the second
     * collection itself.
     */
    public static final Collection unionCollections(Collection collection, Collection collection2) {
        Intrinsics.checkNotNullParameter(collection2, "collection");
        if (collection2.isEmpty()) {
            return collection;
        }
        if (collection == null) {
            return collection2;
        }
        // A LinkedHashSet passed as the first argument is changed in place, so the caller sees the
        // union in its own set.
        if (collection instanceof LinkedHashSet) {
            ((LinkedHashSet) collection).addAll(collection2);
            return collection;
        }
        // Any other first collection is copied into a new set that keeps first-seen order and
        // drops duplicates. For example, [a, b, a] and [b, c] give {a, b, c}.
        LinkedHashSet linkedHashSet = new LinkedHashSet<>(collection);
        linkedHashSet.addAll(collection2);
        return linkedHashSet;
    }

    /**
     * Wraps the exception in the boxed failure form that throwOnFailure recognizes and rethrows.
     */
    public static final Object createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    public static boolean equalsNullable(Object o1, Object o2) {
        // Two nulls are equal. A null first argument with a non-null second one is unequal, and
        // otherwise the first argument's equals decides.
        return o1 == o2 || (o1 != null && o1.equals(o2));
    }

    /**
     * Returns null when the object is not a KPropertyImpl or the property has no backing Java
     * field.
     */
    public static final Field getJavaField(KCallableOwner kCallableOwner) {
        Intrinsics.checkNotNullParameter(kCallableOwner, "<this>");
        KPropertyImpl<?> kPropertyImpl = UtilKt.asKPropertyImpl(kCallableOwner);
        Field javaField = kPropertyImpl == null ? null : kPropertyImpl.getJavaField();
        return javaField;
    }

    /**
     * Returns null when the callable is not a KCallableImpl or its underlying member is not a
     * Method, such as a constructor or a field.
     */
    public static final Method getJavaMethod(KFunctionInfo kFunctionInfo) {
        Intrinsics.checkNotNullParameter(kFunctionInfo, "<this>");
        KCallableImpl<?> kCallableImpl = UtilKt.asKCallableImpl(kFunctionInfo);
        Member member = kCallableImpl == null ? null : kCallableImpl.getCaller().getMember();
        Method javaMethod = member instanceof Method ? (Method) member : null;
        return javaMethod;
    }

    /**
     * Tries three sources in order: the Java type cached by KTypeImpl, then the one from
     * KTypeBase, and finally a type computed by TypesJVMKt.
     */
    public static final Type getJavaType(KType kType) {
        Intrinsics.checkNotNullParameter(kType, "<this>");
        KTypeImpl kTypeImpl = kType instanceof KTypeImpl ? (KTypeImpl) kType : null;
        Type javaType = kTypeImpl == null ? null : kTypeImpl.getJavaType();
        if (javaType == null) {
            javaType = kType instanceof KTypeBase && (javaType = ((KTypeBase) kType).getJavaType()) != null ? javaType : TypesJVMKt.getJavaType(kType);
        }

        return javaType;
    }

    public static final String environmentLabel(AppEnvironmentPrefManager.UserProvidedEnvironment userProvidedEnvironment) {
        // Returns the first label only for STAGING. Every other value, null included, gets the
        // second label.
        return userProvidedEnvironment == AppEnvironmentPrefManager.UserProvidedEnvironment.STAGING ? "Switch to Teflon" : "Switch to Staging";
    }

    @Override
    public Object construct() {
        // Returns a new, separate list on each call, so results are never shared between callers.
        return new ArrayList<>();
    }

    @Override
    public Object get() {
        // The expression is evaluated anew on each call; nothing is cached in this class.
        return l_2.b.v().x();
    }

    public AppSupport(TextRecognizerOptionsInterface options) {}

    public static int roundUpTo4(int count) {
        // Converts a count of 4-byte items to bytes, rounds the size up, and converts back. For
        // example, a count of 3 is 12 bytes, which rounds to 20, giving 5.
        return roundUpToSize(count * 4) / 4;
    }

    public static int roundUpTo8(int count) {
        // The division truncates. For example, a count of 3 is 24 bytes, which rounds to 52,
        // giving 6.
        return roundUpToSize(count * 8) / 8;
    }

    // Smallest size of the form 2^n - 12 that holds minSize.
    public static int roundUpToSize(int minSize) {
        // Tries powers 4 through 31 in turn. Any minSize of 4 or less, negatives and 0 included,
        // gives 4. A size too large for every candidate is returned unchanged.
        int power = 4;
        while (power < 32) {
            int size = (1 << power) - 12;
            if (minSize <= size) {
                return size;
            }
            power++;
        }
        return minSize;
    }

    @Override
    public byte[] encrypt(byte[] bytes) {
        // Returns the same array without copying it, so changes the caller makes afterwards show
        // through both references.
        return bytes;
    }

    @Override
    public byte[] decrypt(byte[] bytes) {
        return bytes;
    }

    // Squares a 17-word element into a 33-word product without reducing it.
    public static void fieldSquareWide(int[] x, int[] xx) {
        // Nat256.square puts the square of the low eight words in words 0 to 15. The code after it
        // builds the square of the high eight words in words 16 to 31.
        Nat256.square(x, xx);
        long x0 = x[8] & 4294967295L;
        int j = 16;
        int prev = 0;
        // Stores each diagonal square x[i+8]² shifted right by one bit, two words per step, from
        // the top down. Later steps add the cross products, and a final one-bit left shift doubles
        // the cross products while restoring the squares.
        for (int i = 7; i > 0; --i) {
            long xi = x[i + 8] & 4294967295L;
            long p = xi * xi;
            xx[16 + --j] = (prev << 31) | (int) (p >>> 33);
            xx[16 + --j] = (int) (p >>> 1);
            prev = (int) p;
        }
        long sq0 = x0 * x0;
        xx[16] = (int) sq0;

        long x1 = x[9] & 4294967295L;
        long zz18 = xx[18] & 4294967295L;
        long col17 = x1 * x0 + ((prev << 31) & 4294967295L | (sq0 >>> 33));
        int lo1 = (int) col17;
        // From here each column adds the cross products xj·xk for j > k to the stored halved
        // squares. Each finished word is then shifted left one bit, taking the top bit of the word
        // below.
        xx[17] = (int) (sq0 >>> 32) & 1 | lo1 << 1;

        long x2 = x[10] & 4294967295L;
        long zz19 = xx[19] & 4294967295L;
        long zz20 = xx[20] & 4294967295L;
        long col18 = x2 * x0 + (zz18 + (col17 >>> 32));
        int lo2 = (int) col18;
        xx[18] = lo1 >>> 31 | lo2 << 1;

        long p21 = x2 * x1 + (col18 >>> 32) + (zz19);
        long acc20 = zz20 + (p21 >>> 32);
        long x3 = x[11] & 4294967295L;
        long acc21 = (xx[21] & 4294967295L) + (acc20 >>> 32);
        int zz22 = xx[22];
        long col19 = x3 * x0 + (p21 & 4294967295L);
        int lo3 = (int) col19;
        xx[19] = lo2 >>> 31 | lo3 << 1;

        long p31 = x3 * x1 + (col19 >>> 32) + (acc20 & 4294967295L);
        long p32 = x3 * x2 + (p31 >>> 32) + (acc21 & 4294967295L);
        long acc22 = (zz22 & 4294967295L) + (acc21 >>> 32) + (p32 >>> 32);
        long x4 = x[12] & 4294967295L;
        long acc23 = (xx[23] & 4294967295L) + (acc22 >>> 32);
        long zz24 = (xx[24] & 4294967295L) + (acc23 >>> 32);
        long col20 = x4 * x0 + (p31 & 4294967295L);
        int lo4 = (int) col20;
        xx[20] = lo3 >>> 31 | lo4 << 1;

        long p41 = x4 * x1 + (col20 >>> 32) + (p32 & 4294967295L);
        long p42 = x4 * x2 + (p41 >>> 32) + (acc22 & 4294967295L);
        long p43 = x4 * x3 + (p42 >>> 32) + (acc23 & 4294967295L);
        long acc24 = zz24 + (p43 >>> 32);
        long x5 = x[13] & 4294967295L;
        long acc25 = (xx[25] & 4294967295L) + (acc24 >>> 32);
        long zz26 = (xx[26] & 4294967295L) + (acc25 >>> 32);
        long col21 = x5 * x0 + (p41 & 4294967295L);
        int lo5 = (int) col21;
        xx[21] = lo4 >>> 31 | lo5 << 1;

        long p51 = x5 * x1 + (col21 >>> 32) + (p42 & 4294967295L);
        long p52 = x5 * x2 + (p51 >>> 32) + (p43 & 4294967295L);
        long p53 = x5 * x3 + (p52 >>> 32) + (acc24 & 4294967295L);
        long p54 = x5 * x4 + (p53 >>> 32) + (acc25 & 4294967295L);
        long acc26 = zz26 + (p54 >>> 32);
        long x6 = x[14] & 4294967295L;
        long acc27 = (xx[27] & 4294967295L) + (acc26 >>> 32);
        long zz28 = (xx[28] & 4294967295L) + (acc27 >>> 32);
        long col22 = x6 * x0 + (p51 & 4294967295L);
        int lo6 = (int) col22;
        xx[22] = lo5 >>> 31 | lo6 << 1;

        long p61 = x6 * x1 + (col22 >>> 32) + (p52 & 4294967295L);
        long p62 = x6 * x2 + (p61 >>> 32) + (p53 & 4294967295L);
        long p63 = x6 * x3 + (p62 >>> 32) + (p54 & 4294967295L);
        long p64 = x6 * x4 + (p63 >>> 32) + (acc26 & 4294967295L);
        long p65 = x6 * x5 + (p64 >>> 32) + (acc27 & 4294967295L);
        long acc28 = zz28 + (p65 >>> 32);
        long x7 = x[15] & 4294967295L;
        long acc29 = (xx[29] & 4294967295L) + (acc28 >>> 32);
        long zz30 = (xx[30] & 4294967295L) + (acc29 >>> 32);
        long col23 = x0 * x7 + (p61 & 4294967295L);
        int lo7 = (int) col23;
        xx[23] = lo6 >>> 31 | lo7 << 1;

        long p71 = x7 * x1 + (col23 >>> 32) + (p62 & 4294967295L);
        long p72 = x7 * x2 + (p71 >>> 32) + (p63 & 4294967295L);
        long p73 = x7 * x3 + (p72 >>> 32) + (p64 & 4294967295L);
        long p74 = x7 * x4 + (p73 >>> 32) + (p65 & 4294967295L);
        long p75 = x7 * x5 + (p74 >>> 32) + (acc28 & 4294967295L);
        long p76 = x7 * x6 + (p75 >>> 32) + (acc29 & 4294967295L);
        long acc30 = zz30 + (p76 >>> 32);

        int lo8 = (int) p71;
        xx[24] = lo7 >>> 31 | lo8 << 1;
        int lo9 = (int) p72;
        xx[25] = lo8 >>> 31 | lo9 << 1;
        int lo10 = (int) p73;
        xx[26] = lo9 >>> 31 | lo10 << 1;
        int lo11 = (int) p74;
        xx[27] = lo10 >>> 31 | lo11 << 1;
        int lo12 = (int) p75;
        xx[28] = lo11 >>> 31 | lo12 << 1;
        int lo13 = (int) p76;
        xx[29] = lo12 >>> 31 | lo13 << 1;
        int lo14 = (int) acc30;
        xx[30] = lo13 >>> 31 | lo14 << 1;
        // The last word takes in the final column carry before the shift, completing the high-half
        // square.
        xx[31] = lo14 >>> 31 | xx[31] + (int) (acc30 >>> 32) << 1;

        // Combines the halves by the Karatsuba method. Because the square of the difference is
        // never negative, it is always subtracted, leaving low² + high² − (high − low)² =
        // 2·low·high in the middle.
        int tMsw = Nat256.addToEachOther(xx, 8, xx, 16);
        int msbLow = Nat256.addTo(xx, 24, xx, 16, Nat256.addTo(xx, 0, xx, 8, 0) + tMsw) + tMsw;

        int[] xDiff = new int[8];
        Nat256.diff(x, 8, x, 0, xDiff, 0);
        int[] diffSquare = new int[16];
        Nat256.square(xDiff, diffSquare);
        Nat.addWordAt(32, Nat.subFrom(16, diffSquare, 0, xx, 8) + msbLow, xx, 24);

        // Adds the cross terms 2·x[16]·x[i] starting at word 16. The doubling is done once on the
        // 9-bit top word instead of on each product.
        int x16 = x[16];
        long x16Twice = x16 << 1 & 4294967295L;
        long c = 0L;
        int i = 0;
        do {
            long xi = x[0 + i] & 4294967295L;
            c += xi * x16Twice;
            c += xx[i + 16] & 4294967295L;
            xx[i + 16] = (int) c;
            c >>>= 32;
        } while (++i < 16);
        // With x[16] at most 511, its square fits in the top word alongside the final carry.
        xx[32] = x16 * x16 + (int) c;
    }

    /**
     * Throwing through an inferred type parameter lets a checked exception escape without being
     * declared. The method never returns normally; its return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
