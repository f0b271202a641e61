package run.kit.order.service.model;

import static run.kit.order.service.model.OrderStatusConstants.*;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

/**
 * The order status.
 */
public enum OrderStatus implements EnumData, UnknowableData {
    
    //
    // Constants
    //
    
    UNKNOWN   ( INT_UNKNOWN,   STR_UNKNOWN   ),
    CREATED   ( INT_CREATED,   STR_CREATED   ),
    CHECKED   ( INT_CHECKED,   STR_CHECKED   ),
    DELIVERED ( INT_DELIVERED, STR_DELIVERED ),
    COMPLETED  (INT_COMPLETED,STR_COMPLETED ),
    ;
    
    
    //
    // Instance Fields
    //
    
    private int num;
    
    private String str;
    
    
    //
    // Constructor
    //
    
    private OrderStatus(int num, String str) {
        // Assigned only here, with no setter, so each constant's number and string never change.
        this.num = num;
        this.str = str;
    }
    
    
    //
    // Static Conversion
    //
    
    /** Convert a number to a {@code OrderStatus} object. */
    public static OrderStatus toEnum(int num) {
        // Unmapped numbers return UNKNOWN instead of throwing, so toEnum(9) gives UNKNOWN.
        // toEnum(s.intValue()) returns s for every constant.
        switch (num) {
        case INT_UNKNOWN   : return UNKNOWN;
        case INT_CREATED   : return CREATED;
        case INT_CHECKED   : return CHECKED;
        case INT_DELIVERED : return DELIVERED;
        case INT_COMPLETED : return COMPLETED;
        default            : return UNKNOWN;
        }
    }
    
    /** Convert a string to a {@code OrderStatus} object. */
    public static OrderStatus toEnum(String str) {
        // Null and unmatched strings both give UNKNOWN. Matching is exact and case-sensitive, so
        // "Created" yields UNKNOWN.
        if (str == null) {
            return UNKNOWN;
        }
        switch (str) {
        case STR_UNKNOWN   : return UNKNOWN;
        case STR_CREATED   : return CREATED;
        case STR_CHECKED   : return CHECKED;
        case STR_DELIVERED : return DELIVERED;
        case STR_COMPLETED : return COMPLETED;
        default            : return UNKNOWN;
        }
    }
    
    
    //
    // Static Check Methods
    //
    
    /** @return True if the status is null or unknown. */
    public static boolean isNullOrUnknown(OrderStatus status) {
        // The exact complement of isNotUnknown for every input, null included.
        return status == null || UNKNOWN == status;
    }
    
    /** @return True if the status is not unknown. */
    public static boolean isNotUnknown(OrderStatus status) {
        return status != null && UNKNOWN != status;
    }
    
    
    //
    // Interaction Methods
    //
    
    /** @return The int value. */
    public int intValue() {
        return num;
    }
    
    /** @return The str value. */
    public String stringValue() {
        return str;
    }
    
    /** @return True if the status is unknown. */
    public boolean isUnknown() {
        return UNKNOWN == this;
    }
    
}
