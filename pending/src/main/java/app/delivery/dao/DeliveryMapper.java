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

import db.CursorColumns;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.ZonedDateTime;

import paging.CursorPagedSource;

import sql.SqlQuery;

/**
 * Turns each cursor row into a Delivery for a paged source. Every text column that needs
 * conversion goes through owner.outer.converters.
 */
public class DeliveryMapper extends CursorPagedSource<Delivery> {
    public final DeliveryDaoImpl.SourceFactory owner;

    public DeliveryMapper(DeliveryDaoImpl.SourceFactory owner, RoomDatabase database, SqlQuery query,
            boolean inTransaction, boolean registerObserver, String... tables) {
        super(database, query, inTransaction, registerObserver, tables);
        this.owner = owner;
    }

    @Override
    public List<Delivery> convertRows(Cursor cursor) {
        Integer itemCount;
        Boolean completionShown;
        Boolean containsAlcohol;
        // Column positions are looked up once for each page, not once for each row.
        int idIndex = CursorColumns.columnIndex(cursor, "id");
        int statusIndex = CursorColumns.columnIndex(cursor, "status");
        int fulfillmentTypeIndex = CursorColumns.columnIndex(cursor, "fulfillment_type");
        int customerDeliveryInfoIndex = CursorColumns.columnIndex(cursor, "customerDeliveryInfo");
        int estimatedArrivalDateIndex = CursorColumns.columnIndex(cursor, "estimatedArrivalDate");
        int lastDeliveryEventDateIndex = CursorColumns.columnIndex(cursor, "lastDeliveryEventDate");
        int orderChangeCutoffDateIndex = CursorColumns.columnIndex(cursor, "orderChangeCutoffDate");
        int visitCompletedDateIndex = CursorColumns.columnIndex(cursor, "visitCompletedDate");
        int itemCountIndex = CursorColumns.columnIndex(cursor, "item_count");
        int homeIndex = CursorColumns.columnIndex(cursor, "home");
        int orderIndex = CursorColumns.columnIndex(cursor, "order");
        int associateInfoIndex = CursorColumns.columnIndex(cursor, "associateInfo");
        int videoInfoIndex = CursorColumns.columnIndex(cursor, "video_info");
        int returnStatusIndex = CursorColumns.columnIndex(cursor, "returnStatus");
        int completionShownIndex = CursorColumns.columnIndex(cursor, "completionShownToUser");
        int containsAlcoholIndex = CursorColumns.columnIndex(cursor, "containsAlcohol");
        int alcoholDeliveredIndex = CursorColumns.columnIndex(cursor, "alcoholDelivered");
        int alcoholCodeIndex = CursorColumns.columnIndex(cursor, "alcoholCode");
        int updateTimeIndex = CursorColumns.columnIndex(cursor, "updateTime");
        // The list is sized to the row count up front, so adding rows does not grow it.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // Reading starts from the cursor's current position. A cursor that was already moved past
        // some rows skips them.
        while (cursor.moveToNext()) {
            int id = cursor.getInt(idIndex);
            // SQL NULL becomes Java null before conversion, so the converters always get either
            // null or the stored text.
            DeliveryStatus status = this.owner.outer.converters.toDeliveryStatus(cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex));
            FulfillmentType fulfillmentType = this.owner.outer.converters.toFulfillmentType(cursor.isNull(fulfillmentTypeIndex) ? null : cursor.getString(fulfillmentTypeIndex));
            CustomerDeliveryInfo customerDeliveryInfo = this.owner.outer.converters.toCustomerDeliveryInfo(cursor.isNull(customerDeliveryInfoIndex) ? null : cursor.getString(customerDeliveryInfoIndex));
            ZonedDateTime estimatedArrivalDate = this.owner.outer.converters.toZonedDateTime(cursor.isNull(estimatedArrivalDateIndex) ? null : cursor.getString(estimatedArrivalDateIndex));
            ZonedDateTime lastDeliveryEventDate = this.owner.outer.converters.toZonedDateTime(cursor.isNull(lastDeliveryEventDateIndex) ? null : cursor.getString(lastDeliveryEventDateIndex));
            ZonedDateTime orderChangeCutoffDate = this.owner.outer.converters.toZonedDateTime(cursor.isNull(orderChangeCutoffDateIndex) ? null : cursor.getString(orderChangeCutoffDateIndex));
            ZonedDateTime visitCompletedDate = this.owner.outer.converters.toZonedDateTime(cursor.isNull(visitCompletedDateIndex) ? null : cursor.getString(visitCompletedDateIndex));
            // The count is boxed so that a NULL stays null instead of turning into a number.
            if (cursor.isNull(itemCountIndex)) {
                itemCount = null;
            } else {
                itemCount = Integer.valueOf(cursor.getInt(itemCountIndex));
            }
            DeliveryHome home = this.owner.outer.converters.toDeliveryHome(cursor.isNull(homeIndex) ? null : cursor.getString(homeIndex));
            Order order = this.owner.outer.converters.toOrder(cursor.isNull(orderIndex) ? null : cursor.getString(orderIndex));
            AssociateInfo associateInfo = this.owner.outer.converters.toAssociateInfo(cursor.isNull(associateInfoIndex) ? null : cursor.getString(associateInfoIndex));
            VideoInfo videoInfo = this.owner.outer.converters.toVideoInfo(cursor.isNull(videoInfoIndex) ? null : cursor.getString(videoInfoIndex));
            ReturnStatus returnStatus = this.owner.outer.converters.toReturnStatus(cursor.isNull(returnStatusIndex) ? null : cursor.getString(returnStatusIndex));
            // Flags are stored as integers. Any nonzero value is true, so 0 gives false and both 1
            // and 2 give true. NULL gives null.
            if (cursor.isNull(completionShownIndex)) {
                completionShown = null;
            } else {
                completionShown = Boolean.valueOf(cursor.getInt(completionShownIndex) != 0);
            }
            if (cursor.isNull(containsAlcoholIndex)) {
                containsAlcohol = null;
            } else {
                containsAlcohol = Boolean.valueOf(cursor.getInt(containsAlcoholIndex) != 0);
            }
            // This uses the same rule as the other flags: nonzero means true, and NULL stays null.
            Boolean alcoholDelivered = null;
            if (!cursor.isNull(alcoholDeliveredIndex)) {
                alcoholDelivered = cursor.getInt(alcoholDeliveredIndex) != 0;
            }
            // The arguments must follow the Delivery constructor's parameter order. alcoholCode is
            // passed as raw text. updateTime is converted like the other dates.
            arrayList.add(new Delivery(id, status, fulfillmentType, customerDeliveryInfo, estimatedArrivalDate, lastDeliveryEventDate, orderChangeCutoffDate, visitCompletedDate, itemCount, home, order, associateInfo, videoInfo, returnStatus, completionShown, containsAlcohol, alcoholDelivered, cursor.isNull(alcoholCodeIndex) ? null : cursor.getString(alcoholCodeIndex), this.owner.outer.converters.toZonedDateTime(cursor.isNull(updateTimeIndex) ? null : cursor.getString(updateTimeIndex))));
        }
        return arrayList;
    }
}
