/*
 * Carries a driver's profile values, such as licence, bank location, identity type and zones, as a
 * plain Serializable holder with paired getters and setters and no parsing or checks of its own.
 * The constructor sets every value except zoneId, which starts null and is filled only through
 * setZoneId.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

public final class DriverProfile implements Serializable {
    private String bankAddress;
    private String driverType;
    private String driverLicenseNumber;
    private Company company;
    private boolean forceMeter;
    private String drvId;
    /**
     * Stored as a String exactly as given; nothing here parses the date or checks its format.
     */
    private String dateOfBirth;
    private String bankCity;
    private String bankState;
    private String bankZip;
    private String idType;
    /**
     * Typed as Object, so callers must check the runtime type before casting; this class never
     * inspects it.
     */
    private Object idTypeLang;
    /**
     * The constructor does not set this field, so it stays null until setZoneId is called.
     */
    private List<String> zoneId;

    /**
     * Takes twelve values in declaration order, nine of them Strings mostly next to each other, so
     * swapping two arguments still compiles and silently stores values under the wrong fields. No
     * argument is checked, so nulls are kept as given.
     */
    public DriverProfile(String bankAddress, String driverType, String driverLicenseNumber, Company company, boolean forceMeter, String drvId, String dateOfBirth, String bankCity, String bankState, String bankZip, String idType, Object idTypeLang) {
        this.bankAddress = bankAddress;
        this.driverType = driverType;
        this.driverLicenseNumber = driverLicenseNumber;
        this.company = company;
        this.forceMeter = forceMeter;
        this.drvId = drvId;
        this.dateOfBirth = dateOfBirth;
        this.bankCity = bankCity;
        this.bankState = bankState;
        this.bankZip = bankZip;
        this.idType = idType;
        this.idTypeLang = idTypeLang;
    }

    public String getBankAddress() {
        return bankAddress;
    }

    public void setBankAddress(String bankAddress) {
        this.bankAddress = bankAddress;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String driverType) {
        this.driverType = driverType;
    }

    public String getDriverLicenseNumber() {
        return driverLicenseNumber;
    }

    public void setDriverLicenseNumber(String driverLicenseNumber) {
        this.driverLicenseNumber = driverLicenseNumber;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public boolean getForceMeter() {
        return forceMeter;
    }

    public void setForceMeter(boolean forceMeter) {
        this.forceMeter = forceMeter;
    }

    public String getDrvId() {
        return drvId;
    }

    public void setDrvId(String drvId) {
        this.drvId = drvId;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getBankCity() {
        return bankCity;
    }

    public void setBankCity(String bankCity) {
        this.bankCity = bankCity;
    }

    public String getBankState() {
        return bankState;
    }

    public void setBankState(String bankState) {
        this.bankState = bankState;
    }

    public String getBankZip() {
        return bankZip;
    }

    public void setBankZip(String bankZip) {
        this.bankZip = bankZip;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public Object getIdTypeLang() {
        return idTypeLang;
    }

    public void setIdTypeLang(Object idTypeLang) {
        this.idTypeLang = idTypeLang;
    }

    /**
     * Returns the stored list itself, so changes the caller makes are seen by this profile; it is
     * null until set.
     */
    public List<String> getZoneId() {
        return zoneId;
    }

    public void setZoneId(List<String> zoneId) {
        this.zoneId = zoneId;
    }
}
