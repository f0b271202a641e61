package run.kit.order.service.model;

import static run.kit.order.service.model.CreateStatusConstants.*;

import run.kit.data.EnumData;
import run.kit.data.UnknowableData;

/**
 * The order creating operation status.
 */
public enum CreateStatus implements EnumData, UnknowableData {
    
    //
    // Constants
    //
    
    // Server error.
    SERVER_ERROR ( INT_SERVER_ERROR,    STR_SERVER_ERROR ),
    DENIED       ( INT_DENIED,       STR_DENIED        ),
    UNKNOWN      ( INT_UNKNOWN,      STR_UNKNOWN       ),
    OK           ( INT_OK,           STR_OK            ),
    FRESH        ( INT_FRESH,        STR_FRESH         ),
    ;
    
    
    //
    // Instance Fields
    //
    
    private int num;
    
    private String str;
    
    
    //
    // Constructor
    //
    
    private CreateStatus(int num, String str) {
        // Assigned only here, with no setter anywhere, so each constant's number and string stay
        // fixed.
        this.num = num;
        this.str = str;
    }
    
    
    //
    // Static Conversion
    //
    
    /** Convert a number to a {@code CreateStatus} object. */
    public static CreateStatus toEnum(int num) {
        // Unmapped numbers return UNKNOWN instead of throwing, so toEnum(7) gives UNKNOWN.
        // toEnum(c.intValue()) returns c for every constant.
        switch (num) {
        case INT_SERVER_ERROR : return SERVER_ERROR;
        case INT_DENIED       : return DENIED;
        case INT_UNKNOWN      : return UNKNOWN;
        case INT_OK           : return OK;
        case INT_FRESH        : return FRESH;
        default         : return UNKNOWN;
        }
    }
    
    /** Convert a string to a {@code CreateStatus} object. */
    public static CreateStatus toEnum(String str) {
        // Null and unmatched strings both give UNKNOWN. Matching is exact and case-sensitive, so
        // "Ok" yields UNKNOWN.
        if (str == null) {
            return UNKNOWN;
        }
        switch (str) {
        case STR_SERVER_ERROR : return SERVER_ERROR;
        case STR_DENIED       : return DENIED;
        case STR_UNKNOWN      : return UNKNOWN;
        case STR_OK           : return OK;
        case STR_FRESH        : return FRESH;
        default         : return UNKNOWN;
        }
    }
    
    
    //
    // Static Check Methods
    //
    
    /** @return True if the status is null or unknown. */
    public static boolean isNullOrUnknown(CreateStatus status) {
        // The exact complement of isNotUnknown for every input, null included.
        return status == null || UNKNOWN == status;
    }
    
    /** @return True if the status is not unknown. */
    public static boolean isNotUnknown(CreateStatus status) {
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
