/*
 * Converts each row of a Room query cursor into a Delivery, producing the pages that
 * LimitOffsetDataSource serves. Column positions are looked up by name once per call, then rows
 * are read in order. Status, date and nested-object columns pass through the converters reached
 * via owner, with SQL NULL handed over as null. Integer columns become a nullable Integer or
 * Boolean.
 */
package app.delivery.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.miroro.inhome.data.models.AssociateInfo;
import com.miroro.inhome.data.models.CustomerDeliveryInfo;
import com.miroro.inhome.data.models.Delivery;
import com.miroro.inhome.data.models.DeliveryHome;
import com.miroro.inhome.data.models.DeliveryStatus;
import com.miroro.inhome.data.models.FulfillmentType;
import com.miroro.inhome.data.models.Order;
import com.miroro.inhome.data.models.ReturnStatus;
import com.miroro.inhome.data.models.VideoInfo;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

import androidx.room.paging.LimitOffsetDataSource;


/**
 * Turns each cursor row into a Delivery for a paged source. Every text column that needs
 * conversion goes through owner.outer.__typeConverters.
 */
public class DeliveryMapper extends LimitOffsetDataSource<Delivery> {
    /**
     * Gives access, through owner.outer.__typeConverters, to the converter object every row uses;
     * it is set once in the constructor and never replaced here.
     */
    public final DeliveryDaoImpl.SourceFactory owner;

    /**
     * The database, query, both flags and table names go straight to LimitOffsetDataSource; only
     * owner is kept by this class.
     */
    public DeliveryMapper(DeliveryDaoImpl.SourceFactory owner, RoomDatabase database, RoomSQLiteQuery query,
            boolean inTransaction, boolean registerObserver, String... tables) {
        super(database, query, inTransaction, registerObserver, tables);
        this.owner = owner;
    }

    /**
     * Called by LimitOffsetDataSource with a cursor over one page of rows; returns one Delivery
     * per row in cursor order, or an empty list when the cursor has no rows.
     */
    @Override
    public List<Delivery> convertRows(Cursor cursor) {
        // Boxed holders for the nullable columns, declared once and reassigned on every row in
        // both branches.
        Integer itemCount;
        Boolean completionShown;
        Boolean containsAlcohol;
        // Positions are resolved by name before the loop; if any named column is missing from the
        // result, getColumnIndexOrThrow throws and no rows are converted.
        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        int fulfillmentTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fulfillment_type");
        int customerDeliveryInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "customerDeliveryInfo");
        int estimatedArrivalDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "estimatedArrivalDate");
        int lastDeliveryEventDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastDeliveryEventDate");
        int orderChangeCutoffDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "orderChangeCutoffDate");
        int visitCompletedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visitCompletedDate");
        int itemCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_count");
        int homeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "home");
        int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
        int associateInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "associateInfo");
        int videoInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "video_info");
        int returnStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "returnStatus");
        int completionShownIndex = CursorUtil.getColumnIndexOrThrow(cursor, "completionShownToUser");
        int containsAlcoholIndex = CursorUtil.getColumnIndexOrThrow(cursor, "containsAlcohol");
        int alcoholDeliveredIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alcoholDelivered");
        int alcoholCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alcoholCode");
        int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updateTime");
        // Sized to the row count so the list does not grow while filling.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // moveToNext advances from the cursor's current position, so each row is read once and the
        // loop ends after the last one.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(idIndex);
            // SQL NULL is checked first and passed to the converter as null, so each converter
            // must accept null; the same pattern repeats for every converted column below.
            DeliveryStatus status = this.owner.outer.__typeConverters.deliveryStatusFromString(cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex));
            FulfillmentType fulfillmentType = this.owner.outer.__typeConverters.fulfillmentTypeFromString(cursor.isNull(fulfillmentTypeIndex) ? null : cursor.getString(fulfillmentTypeIndex));
            CustomerDeliveryInfo customerDeliveryInfo = this.owner.outer.__typeConverters.customerDeliveryInfoFromJson(cursor.isNull(customerDeliveryInfoIndex) ? null : cursor.getString(customerDeliveryInfoIndex));
            ZonedDateTime estimatedArrivalDate = this.owner.outer.__typeConverters.zonedDateTimeFromString(cursor.isNull(estimatedArrivalDateIndex) ? null : cursor.getString(estimatedArrivalDateIndex));
            ZonedDateTime lastDeliveryEventDate = this.owner.outer.__typeConverters.zonedDateTimeFromString(cursor.isNull(lastDeliveryEventDateIndex) ? null : cursor.getString(lastDeliveryEventDateIndex));
            ZonedDateTime orderChangeCutoffDate = this.owner.outer.__typeConverters.zonedDateTimeFromString(cursor.isNull(orderChangeCutoffDateIndex) ? null : cursor.getString(orderChangeCutoffDateIndex));
            ZonedDateTime visitCompletedDate = this.owner.outer.__typeConverters.zonedDateTimeFromString(cursor.isNull(visitCompletedDateIndex) ? null : cursor.getString(visitCompletedDateIndex));
            // item_count keeps SQL NULL apart from any number by leaving itemCount null.
            if (cursor.isNull(itemCountIndex)) {
                itemCount = null;
            } else {
                itemCount = Integer.valueOf(cursor.getInt(itemCountIndex));
            }
            DeliveryHome home = this.owner.outer.__typeConverters.deliveryHomeFromJson(cursor.isNull(homeIndex) ? null : cursor.getString(homeIndex));
            Order order = this.owner.outer.__typeConverters.orderFromJson(cursor.isNull(orderIndex) ? null : cursor.getString(orderIndex));
            AssociateInfo associateInfo = this.owner.outer.__typeConverters.associateInfoFromJson(cursor.isNull(associateInfoIndex) ? null : cursor.getString(associateInfoIndex));
            VideoInfo videoInfo = this.owner.outer.__typeConverters.videoInfoFromJson(cursor.isNull(videoInfoIndex) ? null : cursor.getString(videoInfoIndex));
            ReturnStatus returnStatus = this.owner.outer.__typeConverters.returnStatusFromString(cursor.isNull(returnStatusIndex) ? null : cursor.getString(returnStatusIndex));
            if (cursor.isNull(completionShownIndex)) {
                completionShown = null;
            } else {
                // Booleans are stored as integers: any nonzero value, for example 1 or 2, becomes
                // true and 0 becomes false.
                completionShown = Boolean.valueOf(cursor.getInt(completionShownIndex) != 0);
            }
            if (cursor.isNull(containsAlcoholIndex)) {
                containsAlcohol = null;
            } else {
                containsAlcohol = Boolean.valueOf(cursor.getInt(containsAlcoholIndex) != 0);
            }
            // Stays null when the column is NULL; otherwise the same nonzero rule gives the value,
            // autoboxed on assignment.
            Boolean alcoholDelivered = null;
            if (!cursor.isNull(alcoholDeliveredIndex)) {
                alcoholDelivered = cursor.getInt(alcoholDeliveredIndex) != 0;
            }
            // Arguments are positional and must stay in the Delivery constructor's order;
            // alcoholCode is passed as the raw string or null, while updateTime goes through the
            // same date converter as the other dates.
            arrayList.add(new Delivery(id, status, fulfillmentType, customerDeliveryInfo, estimatedArrivalDate, lastDeliveryEventDate, orderChangeCutoffDate, visitCompletedDate, itemCount, home, order, associateInfo, videoInfo, returnStatus, completionShown, containsAlcohol, alcoholDelivered, cursor.isNull(alcoholCodeIndex) ? null : cursor.getString(alcoholCodeIndex), this.owner.outer.__typeConverters.zonedDateTimeFromString(cursor.isNull(updateTimeIndex) ? null : cursor.getString(updateTimeIndex))));
        }
        // The raw ArrayList is returned as List<Delivery>; it only holds Delivery objects added
        // above.
        return arrayList;
    }
}
