/*
 * One closed caption file: its language, its URL, and a type kept as a raw integer behind enum
 * accessors.
 */
package sdk.contentdirect.webservice.models;

import sdk.contentdirect.webservice.util.Enumerations.ClosedCaptionSettingTypeEnum;

public class ClosedCaptionSetting {
    public String Language;
    public String Url;

    private Integer Type;

    public ClosedCaptionSettingTypeEnum getType() {
        return ClosedCaptionSettingTypeEnum.getEnum(Type);
    }

    /**
     * type must be non-null, because its value is read without a check.
     */
    public void setType(ClosedCaptionSettingTypeEnum type) {
        Type = type.getValue();
    }
}
