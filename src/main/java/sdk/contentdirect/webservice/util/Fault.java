/*
 * Carries a web service error as a set of public fields filled from a WebServiceException, plus
 * two nested enums that turn the numeric error and subcode values sent by the service into named
 * constants. The constructor puts a default in place of each missing value, so callers can read
 * Code, ErrorType, Message, Severity, Type, Subcode and SubcodeType without null checks; only
 * ExceptionType may stay null. Each enum builds a value-to-constant HashMap on the first
 * getErrorType call and answers unknown or null values with a fallback constant, Unknown or
 * NotSpecified. toString reports only the code, message, severity and type.
 */
package sdk.contentdirect.webservice.util;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Fault describing an error returned by the web service
 * 
 */
public class Fault
{
    /**
     * Static collection of the error types
     */
    public static ErrorTypeEnum[] ErrorTypes = ErrorTypeEnum.values() ;
    
    /**
     * The code for the fault
     */
    public int Code ;
    
    /**
     * The type of error that occured, where applicable
     */
    public ErrorTypeEnum ErrorType ;
    
    /**
     * Message describing the fault
     */
    public String Message ;
    
    /**
     * Severity of the error, where applicable
     */
    public int Severity ;
    
    /**
     * Type of the fault
     */
    public String Type ;
    
    /**
     * Subcode of the Fault
     */
    public int Subcode ;
    
    /**
     * Type of the Subcode
     */
    public SubCodeTypeEnum SubcodeType ;
    
    /**
     * Type of the web service exception
     */
    public WebServiceException.CDWebServiceExceptionType ExceptionType ;
    
    /**
     * Default constructor
     */
    public Fault()
    {
        
    }
    
    /**
     * Contructor 
     * @param fault
     */
    public Fault( WebServiceException fault )
    {
        // Each boxed field is unboxed only when present, so a missing fault code becomes 0 instead
        // of throwing on intValue.
        Code = fault.faultCode != null ? fault.faultCode.intValue() : 0 ;
        
        // A missing error type becomes Unknown, so later equals calls or switches on ErrorType
        // never see null.
        ErrorType = ( fault.errorType == null ) ? ErrorTypeEnum.Unknown :  fault.errorType ;

        // A missing message becomes the empty string, so toString and callers calling String
        // methods on Message never see null.
        Message = fault.message != null ? fault.message : "" ;

        // A missing severity code defaults to 4, not 0 as the other numeric fields do.
        Severity = fault.severityCode != null ? fault.severityCode.intValue() : 4 ;

        // Type falls back to the empty string in the same way as Message.
        Type = fault.faultType != null  ? fault.faultType : "" ;

        // A missing subcode becomes 0, the same value that NotSpecified carries, which is the
        // fallback chosen for SubcodeType just below.
        Subcode = fault.subcode != null ? fault.subcode.intValue() : 0 ;

        // SubcodeType is copied from the exception, not derived from Subcode, so the two fields
        // agree only if the service sent both consistently.
        SubcodeType = fault.subcodeType == null ? SubCodeTypeEnum.NotSpecified :  fault.subcodeType ;

        // Unlike every other field, ExceptionType gets no default and stays null when the
        // exception carries none.
        ExceptionType = fault.exceptionType  == null ? null : fault.exceptionType ;
    }
    
    @Override
    public String toString()
    {
        // Builds one tab-indented line per field, leaving out ErrorType, Subcode, SubcodeType and
        // ExceptionType. For a fault built from an exception with no values set, the result is
        // "Fault:\n\tCode: 0\n\tMessage: \n\tSeverity: 4\n\tType: \n".
        String str = "Fault:\n" ;
        
        str += "\tCode: " + Code + "\n" ;
        
        str += "\tMessage: " + Message + "\n" ;
        
        str += "\tSeverity: " + Severity + "\n" ;
        
        str += "\tType: " + Type  + "\n"  ;

        return str ;
    }
    
    /**
     * Enumeration of possible subcode types.
     */
    public enum SubCodeTypeEnum
    {
        /**
         * Each constant carries the subcode number used by the service, grouped by range: 100401
         * to 100407 for content availability, 11701 to 11720 for access denial, 92001 to 92023 for
         * product lookup and 114401 to 114407 for captcha checks. getErrorType depends on these
         * numbers being distinct, because the lookup map keeps one constant per number; no two
         * constants here share one.
         */
        NotSpecified( 0 ),
        ContentNotAvailableProductNotFound( 100401 ),
        ContentNotAvailablePricingPlanNotFound( 100402 ),
        ContentNotAvailableMediaNotFound( 100403 ),
        ContentNotAvailableNotEntitled( 100404 ),
        ContentNotAvailableSubscriberRequired( 100405 ),
        ContentNotAvailableSegmentationExcludedPricingPlan( 100406 ),
        ContentNotAvailableSegmentationExcludedChannel( 100407 ),
        AccessDeniedLoginInvalid( 11701 ),
        AccessDeniedLoginRevoked( 11702 ),
        AccessDeniedInvalidPassword( 11703 ),
        AccessDeniedInactive( 11704 ),
        AccessDeniedInsufficientAccess( 11705 ),
        AccessDeniedInvalidPasswordChallengeResponse( 11706 ),
        AccessDeniedBusinessUnitNotFound( 11707 ),
        AccessDeniedDayAndTimeDenied( 11708 ),
        AccessDeniedBusinessUnitDisabled( 11709 ),
        AccessDeniedInsufficientSubscriberAccess( 11710 ),
        AccessDeniedSubscriberInputDisabled( 11711 ),
        AccessDeniedInsufficientBusinessUnitAccess( 11712 ),
        AccessDeniedTokenInvalid( 11713 ),
        AccessDeniedAnonymousProxyServerDetected( 11714 ),
        AccessDeniedInvalidLocation( 11715 ),
        AccessDeniedUnspecified( 11716 ),
        AccessDeniedTemporaryPasswordExpired( 11717 ),
        AccessDeniedInvalidDeviceSessionPromotionPin( 11718 ),
        AccessDeniedInvalidOAuthHeader( 11719 ),
        AccessDeniedPendingApproval( 11720 ),
        ProductNotFoundInvalidExternalReference( 92001 ),
        ProductNotFoundSegmentationExcludedPricingPlan( 92002 ),
        ProductNotFoundPlayerExcludedGuidanceRating( 92003 ),
        ProductNotFoundHouseholdPrivilegesExcludedGuidanceRating( 92004 ),
        ProductNotFoundProductPricingPlanRequiresCoupon( 92005 ),
        ProductNotFoundProductPricingPlanOfferingStartDateFuture( 92006 ),
        ProductNotFoundProductPricingPlanOfferingRecurrenceExcluded( 92007 ),
        ProductNotFoundProductPricingPlanOfferingEndDatePast( 92008 ),
        ProductNotFoundPlayerExcludedCurrency( 92009 ),
        ProductNotFoundBundleChildrenNotAvailable( 92010 ),
        ProductNotFoundHideInBrowse( 92011 ),
        ProductNotFoundDeviceExcludedDeliveryCapability( 92012 ),
        ProductNotFoundPlayerExcludedProductCategory( 92013 ),
        ProductNotFoundProductNotStandalone( 92014 ),
        ProductNotFoundProductNotActive( 92015 ),
        ProductNotFoundPricingPlanNotStandalone( 92016 ),
        ProductNotFoundPricingPlanNotActive( 92017 ),
        ProductNotFoundProductPricingPlanNotFound( 92018 ),
        ProductNotFoundProductPricingPlanUserOnly( 92019 ),
        ProductNotFoundProductPricingPlanNotOrderable( 92020 ),
        ProductNotFoundUnspecified( 92021 ),
        ProductNotFoundProductLanguageMismatch( 92022 ),
        ProductNotFoundProductNotFound( 92023 ),
        CaptchaVerificationFailedMissingChallengeResponse( 114401 ),
        CaptchaVerificationFailedRecaptchaNotReachable( 114402 ),
        CaptchaVerificationFailedVerificationFalseUnknownReason( 114403 ),
        CaptchaVerificationFailedVerificationFalseInvalidConfiguration( 114404 ),
        CaptchaVerificationFailedVerificationFalseInvalidChallenge( 114405 ),
        CaptchaVerificationFailedVerificationFalseInvalidSolution( 114406 ), 
        CaptchaVerificationFailedVerificationFalseCaptchaTimeout( 114407 ); 
        ;
        
        /**
         * Lookup of the subcode types by value
         */
        private static Map<Integer, SubCodeTypeEnum> lookup ;
        
        /**
         * Current enum value
         */
        private int value ;

        /**
         * Constructor, simply sets the enum value equal to the passed in value
         * @param value Value of the enumeration
         */
        SubCodeTypeEnum( int value )
        {
            // The value is fixed at construction and becomes the map key in initLookup.
            this.value = value ;
        }

        /**
         * Gets the numerical enum value
         * @return enum value for comparisons
         */
        public int getValue()
        {
            // For every constant here, passing this value to getErrorType returns the same
            // constant, because all values are distinct.
            return this.value ;
        }

        /**
         * Gets a boolean value representing whether or not the passed value is equal to the value of the enum
         * @param sct Passed in enum value
         * @return boolean value representing if the 2 values are equal
         */
        public boolean equals( SubCodeTypeEnum sct )
        {
            // This method takes a SubCodeTypeEnum and so overloads rather than overrides
            // Object.equals. A call whose argument is typed as Object still uses identity. With
            // distinct values, comparing numbers gives the same answer as comparing constants.
            if ( this.value == sct.value )
            {
                return true ;
            }
            else
            {
                return false ;
            } 
        }

        /**
         * Initializes the lookup up collection, keyed by the enum values
         */
        private static void initLookup()
        {
            // Indexes every constant by its value. If two constants ever shared a value, the one
            // declared later would replace the earlier one in the map, and the earlier one could
            // no longer be looked up.
            lookup = new HashMap<Integer, SubCodeTypeEnum>() ;
            
            for ( SubCodeTypeEnum sct : EnumSet.allOf( SubCodeTypeEnum.class ) )
            {
                lookup.put( sct.value, sct ) ;
            }
        }

        /**
         * 
         * @param integer the value to be compared
         * @return the enum representation
         */
        public static SubCodeTypeEnum getErrorType( Integer integer )
        {
            // The map is built only on the first call and reused for every later lookup.
            if ( null == lookup )
            {
                initLookup() ;
            }

            // Values with no constant give NotSpecified, and so does null, because no null key is
            // ever stored. For example, 11713 returns AccessDeniedTokenInvalid, while 11799
            // returns NotSpecified.
            return lookup.containsKey( integer ) ? lookup.get( integer ) : NotSpecified ;
        }

    }
    
    /**
     * Enumeration of possible error types.
     */
    public enum ErrorTypeEnum

    {
        /**
         * Error numbers sent by the service, mapped back by getErrorType. Declaration order does
         * not follow numeric order: ConnectionFailed is 3 but is declared after 40107. Lookup goes
         * by value, not position, so the order does not matter.
         */
        Unknown( 0 ),
        TextScrubberFailed( 2 ),
        InvalidApiMethod( 20 ),
        InvalidApiAction( 21 ),
        UnderMaintenance( 22 ),
        TechnicalIssue( 23 ),
        SystemBusy( 24 ),
        SystemBusySessionLimit( 25 ),
        DeprecatedFunctionality( 26 ),
        InvalidRequest( 27 ),
        AsyncRequestFailed( 28 ),
        TracingRequest( 99 ),
        TemporaryPasswordViolation( 100 ),
        RevokedPasswordViolation( 101 ),
        GroupExists( 102 ),
        RoleExists( 103 ),
        InvalidSystemId( 104 ),
        LoginNotValidEmail( 105 ),
        InteractionNotFound( 106 ),
        GroupNotFound( 107 ),
        EmailSendFailed( 108 ),
        SessionExpired( 109 ),
        RoleNotFound( 110 ),
        UserNotFound( 111 ),
        DistributionChannelNotFound( 112 ),
        LoginExists( 113 ),
        SessionNotFound( 114 ),
        PasswordStrengthViolation( 115 ),
        NonUniquePasswordViolation( 116 ),
        AccessDenied( 117 ),
        /**
         * TokenInvalid uses 11713, the same number as the subcode constant
         * AccessDeniedTokenInvalid. Each enum keeps its own lookup map, so the two never collide.
         */
        TokenInvalid( 11713 ),
        InvalidProperty( 118 ),
        CannotUpdateGroup( 119 ),
        CannotRemoveGroup( 120 ),
        PasswordLocked( 121 ),
        ExternalNotificationSendFailed( 122 ),
        LoginNotValid( 123 ),
        DayAndTimeDenied( 124 ),
        IncorrectEmailOrPassword( 40106 ),
        AccountNotFound( 40107 ),
        ConnectionFailed( 3 ),
        AnnouncementNotFound( 204 ),
        VendorNotFound( 206 ),
        InvalidCodeTable( 207 ),
        InvalidTableName( 208 ),
        InvalidCodeTranslationCategory( 209 ),
        CacheAlreadyCleared( 211 ),
        CodeAlreadyExists( 212 ),
        CodeNotFound( 213 ),
        RevenueAddressNotFound( 600 ),
        BatchBucketNotFound( 601 ),
        GiftCardActivationFailure( 602 ),
        InsufficientBalance( 603 ),
        InvalidChargeRequest( 604 ),
        InvalidCreditRequest( 605 ),
        InvalidPaymentInstrument( 606 ),
        InvalidPaymentRequest( 607 ),
        InvalidWriteOffRequest( 609 ),
        PartnerNotFound( 610 ),
        PaymentInstrumentNotFound( 611 ),
        PaymentInstrumentTypeNotSupported( 612 ),
        PayPalProcessingFailure( 613 ),
        PurchaseOrderNotFound( 614 ),
        RevenueConfigurationNotFound( 615 ),
        RevenueTaxFailure( 616 ),
        TransactionFailure( 617 ),
        TransactionItemNotFound( 618 ),
        TransactionNotFound( 619 ),
        WriteOffFailure( 620 ),
        TransactionItemExpired( 621 ),
        SettlementPolicyNotFound( 622 ),
        SpendingLimitViolation( 623 ),
        TransactionNotAvailable( 624 ),
        CannotRemoveDevice( 801 ),
        DeviceAlreadyAssociated( 804 ),
        DeviceNotAvailable( 805 ),
        DeviceNotFound( 806 ),
        InvalidActivationKey( 807 ),
        SubscriberPhysicalDeviceNotFound( 809 ),
        InvalidPhysicalDeviceType( 810 ),
        AssociationLimitViolation( 811 ),
        DuplicateDeviceNickname( 812 ),
        ExternalDeviceRegistrationFailure( 813 ),
        ExternalDeviceUnregistrationFailure( 814 ),
        ContentItemNotFound( 900 ),
        ContentPersonExtensionNotFound( 901 ),
        ContentPersonNotFound( 902 ),
        ContentWorkNotFound( 903 ),
        CouldNotRemoveGlobalContent( 904 ),
        CouponNotFound( 905 ),
        CouponRedemptionCodeNotFound( 906 ),
        CrossSellTagNotActive( 907 ),
        CrossSellTagNotFound( 908 ),
        DiscountNotFound( 909 ),
        InvalidFeatureWindow( 911 ),
        PlayerContextNotFound( 912 ),
        PlayerNotFound( 913 ),
        PlaylistNotFound( 914 ),
        PricingPlanExtensionTypeNotFound( 915 ),
        PricingPlanNotFound( 916 ),
        ProductCategoryNotFound( 918 ),
        ProductExtensionTypeNotFound( 919 ),
        ProductNotFound( 920 ),
        PromotionNotFound( 929 ),
        StorefrontPageNotFound( 939 ),
        ShippingMethodNotFound( 943 ),
        CouldNotGrantCoupon( 948 ),
        WishlistNotFound( 950 ),
        CouponRedemptionCodeInsertFailure( 951 ),
        ViewProductContentNotInitialized( 954 ),
        ContentProviderSubscriberExternalAuthorizationNotFound( 957 ),
        CannotActivateContent( 958 ),
        ExternalSubscriberProductsNotRetrieved( 959 ),
        ExternalProductAccessDenied( 964 ),
        ProductPreviewNotFound( 971 ),
        ChannelNotFound( 975 ),
        BundleProductNotRenewable( 1000 ),
        ContentAccessLimitExceeded( 1001 ),
        ContentAvailabilityViolation( 1002 ),
        ContentLicenseLimitExceeded( 1003 ),
        ContentNotAvailable( 1004 ),
        ContentTimeLimitExceeded( 1005 ),
        DeviceRequired( 1006 ),
        IncompatibleDevice( 1007 ),
        InvalidDevice( 1008 ),
        InvalidDiscount( 1009 ),
        InvalidInstanceProperty( 1010 ),
        InvalidItemCurrency( 1011 ),
        InvalidItemOrderingType( 1012 ),
        InvalidItemQuantity( 1013 ),
        InvalidOrderPayment( 1014 ),
        InvalidOrderPaymentInstrumentAmount( 1015 ),
        InvalidOrderStatus( 1016 ),
        InvalidRemoveItem( 1017 ),
        InvalidShippingMethod( 1018 ),
        InvalidShoppingCart( 1019 ),
        InvalidSubscriberProduct( 1020 ),
        InvalidSubscriberProductStatus( 1021 ),
        InvalidSubscriptionStatus( 1022 ),
        InvalidUpgradeItem( 1023 ),
        OrderItemNotFound( 1024 ),
        OrderNotCancelable( 1025 ),
        OrderNotFound( 1026 ),
        PricingPlanNotAvailable( 1027 ),
        ProductNotOrderable( 1028 ),
        RenewalLimitReached( 1029 ),
        ShippingInformationNotFound( 1030 ),
        OrderSpendingLimitViolation( 1031 ),
        SubscriberProductNotFound( 1032 ),
        SubscriptionNotFound( 1033 ),
        SubscriptionNotOrderable( 1034 ),
        SubscriptionNotRemovable( 1035 ),
        SubscriptionNotRenewable( 1036 ),
        PrecedingOrderNotCompleted( 1037 ),
        InvalidCouponRedemption( 1038 ),
        InvalidSubscriptionPaymentInstrument( 1039 ),
        CouponRequired( 1040 ),
        InvalidReplaceItem( 1041 ),
        SubscriberProductDiscountNotFound( 1042 ),
        InvalidPricingPlanChange( 1043 ),
        MemberAccessNotGrantable( 1044 ),
        InvalidShoppingCartTotalValidation( 1045 ),
        DynamicShippingProviderFailure( 1046 ),
        ProductNotShareable( 1047 ),
        SubscriberProductShippingInformationNotFound( 1048 ),
        ProductAlreadyPurchased( 1049 ),
        ConcurrencyLimitExceeded( 1050 ),
        InvalidGiftOrderRedemption( 1051 ),
        InvalidExternalRedemptionRequest( 1052 ),
        TerminateSubscriptionWorkflowFailure( 1053 ),
        DomainRequired( 1054 ),
        InvalidExternalSkuItem( 1055 ),
        InvalidGiftItem( 1056 ),
        LockerItemNotFound( 1057 ),
        AddressNotFound( 1100 ),
        AddressValidationFailed( 1101 ),
        BusinessUnitNotFound( 1102 ),
        EmailValidationFailed( 1104 ),
        HouseholdNotFound( 1105 ),
        InvalidBillingAddress( 1106 ),
        InvalidChangeTable( 1107 ),
        InvalidChangeType( 1108 ),
        InvalidLoyaltyProgram( 1109 ),
        PaymentInstrumentAuthorizationFailed( 1112 ),
        PaymentInstrumentDetailNotFound( 1113 ),
        PaymentInstrumentTypeNotFound( 1114 ),
        PaymentSourceNotValid( 1115 ),
        RemarkNotFound( 1116 ),
        RemovePaymentInstrumentFailure( 1117 ),
        AgeViolation( 1118 ),
        SubscriberExtensionTypeNotFound( 1119 ),
        SubscriberNotFound( 1120 ),
        SubscriberOptionalExtensionFault( 1121 ),
        SubscriberOptionalExtensionTypeNotFound( 1122 ),
        SupportEmailNotEnabled( 1123 ),
        RemoveAddressFailure( 1124 ),
        RemoveSubscriberFailure( 1125 ),
        SubscriberExternalAuthorizationNotFound( 1126 ),
        SubscriberExternalAuthorizationServiceNotFound( 1127 ),
        SubscriberExtensionFault( 1128 ),
        SamlAssertionValidationFailed( 1130 ),
        UVAccountCreationFailed( 1131 ),
        UVUserCreationFailed( 1132 ),
        UVUserNotActive( 1133 ),
        UVUserLinkingFailed( 1134 ),
        UVUserRetrievalFailed( 1135 ),
        CannotBlacklistPaymentInstrument( 1136 ),
        PaymentInstrumentBlacklistItemNotFound( 1137 ),
        PaymentInstrumentWhitelistItemNotFound( 1138 ),
        CannotWhitelistPaymentInstrument( 1139 ),
        SubscriberAnonymizationFailed( 1140 ),
        CancelSubscriberAnonymizationFailed( 1141 ),
        OAuthAccountAlreadyLinked( 1142 ),
        RemarkAttachmentNotFound( 1143 ),
        DataExtractNotFound( 1204 ),
        CacheReloadFailures( 1300 ),
        IpAddressDataUpdateFailure( 30002 ),
        IpAddressCountryDataUpdateSuccess( 30003 ),
        IpAddressProxyDataUpdateSuccess( 30004 ) ;
        
        /**
         * Lookup of the error types by value
         */
        private static Map<Integer, ErrorTypeEnum> lookup ;
        
        /**
         * Current enum value
         */
        private int value ;

        /**
         * Constructor, simply sets the enum value equal to the passed in value
         * @param value Value of the enumeration
         */
        ErrorTypeEnum( int value )
        {
            this.value = value ;
        }

        /**
         * Gets the numerical enum value
         * @return enum value for comparisons
         */
        public int getValue()
        {
            // For every constant here, getErrorType(getValue()) returns that constant, since no
            // two constants share a number.
            return this.value ;
        }

        /**
         * Gets a boolean value representing whether or not the passed value is equal to the value of the enum
         * @param ete Passed in enum value
         * @return boolean value representing if the 2 values are equal
         */
        public boolean equals( ErrorTypeEnum ete )
        {
            // A null argument gives false. Otherwise the numbers are compared, as in the subcode
            // enum. This is also an overload, so equals(Object) keeps identity semantics.
            if ( ete == null )
            {
                return false ;
            }
            else
            {
                if ( this.value == ete.value )
                {
                    return true ;
                }
                else
                {
                    return false ;
                }
            } 
        }

        /**
         * Initializes the lookup up collection, keyed by the enum values
         */
        private static void initLookup()
        {
            lookup = new HashMap<Integer, ErrorTypeEnum>() ;
            
            // Uses the same value-keyed indexing as SubCodeTypeEnum, so a duplicate value would
            // leave the earlier constant unreachable.
            for ( ErrorTypeEnum ete : EnumSet.allOf( ErrorTypeEnum.class ) )
            {
                lookup.put( ete.value, ete ) ;
            }
        }

        /**
         * 
         * @param integer the value to be compared
         * @return the enum representation
         */
        public static ErrorTypeEnum getErrorType( Integer integer )
        {
            // Builds the map on the first call only, as SubCodeTypeEnum does.
            if ( null == lookup )
            {
                initLookup() ;
            }

            // Numbers with no constant, and null, give Unknown. For example, 603 gives
            // InsufficientBalance and 607 gives InvalidPaymentRequest, while 608 gives Unknown
            // because no constant uses it.
            return lookup.containsKey( integer ) ? lookup.get( integer ) : Unknown ;
        }

    }

}
