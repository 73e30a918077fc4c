/*
 * Holds one user's account, organization and staff-profile data as plain mutable fields, each read
 * and written through a matching getter and setter that do no checks, conversion or side effects.
 * Only id and sex are int; every other value, including dates, counts and yes/no flags, stays as
 * the text the caller supplied. Nothing here links one field to another, so a caller that changes
 * a field must keep any related field consistent itself.
 */
package cn.valreno.ydh.bean;

/**
 * 用户信息对象
 */
public class User{

	/**
	 * A primitive int, so an instance whose setId was never called reports 0 rather than null;
	 * code that needs a "not assigned yet" state must treat 0 that way itself.
	 */
	private int id;
	private String loginName;
	/**
	 * Stored and returned exactly as given; this class neither transforms nor clears it, so
	 * getLoginPass hands back whatever form the caller passed in.
	 */
	private String loginPass;
	private String orgCode;
	private String cusCode;
	private String mainUser;
	private String phone;
	private String name;
	/**
	 * A primitive int defaulting to 0, so an unset value and an explicit 0 look the same; no
	 * number is given a meaning here.
	 */
	private int sex;
	/**
	 * Kept as text with no parsing, so any format check or conversion to a date type has to happen
	 * outside this class.
	 */
	private String birthday;
	private String phyle;
	private String inputTime;
	private String email;
	private String sts;
	private String sameSts;
	private String cardId;
	private String loginDate;
	private String dwOptTime;
	private String orgNo;
	private String parentCode;
	private String dataRole;
	private String machineCode;
	private String spell;
	private String deptId;
	private String rootAddress;
	/**
	 * The education and career fields from here to joinCompanyDate are free text; the three dates
	 * among them are plain strings, and String.compareTo orders two of them by date only when both
	 * use the same zero-padded, year-first layout.
	 */
	private String politicalLs;  //政治面貌
	private String topEducation; //最高学历
	private String specialSubject; //专业
	private String graduateSchool; //毕业学校
	private String graduateDate; //毕业日期
	private String joinJobDate; //入职日期
	private String joinCompanyDate;// 入司日期
	private String address;
	/**
	 * The flag fields through hasInstrumentLc are strings with no fixed set of values enforced
	 * here; compare them with equals, because == tests object identity, not content.
	 */
	private String isProDruggist;
	private String hasGspLs;
	private String isDruggist;// 是否执业药师
	private String hasBusinessLc;
	private String hasInstrumentLc;
	private String memo;
	private String staffNo;
	private String professionaltitle;//职业职称
	private String position;
	/**
	 * A count held as text, so changing it means parsing and writing back, for example "2" parsed
	 * to 2, plus one, stored as "3"; Integer.parseInt throws NumberFormatException on null or
	 * non-numeric text.
	 */
	private String errorTimes;// 错误次数
	private String pwdModifyDate;
	/**
	 * isPharmacist and pharmacistId are independent fields, as are isDoctor and doctorId below;
	 * setting a flag neither sets nor clears the matching ID, so callers must update both
	 * together.
	 */
	private String isPharmacist; //是否是执业药师
	private String pharmacistId; //执业药师ID
	private String isDoctor; //是否是专家顾问
	private String doctorId; //专家顾问ID
	private String providerId; //供应商ID
	private String organization;
	/**
	 * Its accessors come first in the class, but placement has no effect; it is read and written
	 * like every other field.
	 */
	private String cusType; //客户单位类型

	public String getCusType() {
		return cusType;
	}

	public void setCusType(String cusType) {
		this.cusType = cusType;
	}

	public int getId() {
		return id;
	}

	/**
	 * Accepts any int, including zero and negative values, without a check.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getLoginPass() {
		return loginPass;
	}

	public void setLoginPass(String loginPass) {
		this.loginPass = loginPass;
	}

	public String getOrgCode() {
		return orgCode;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	public String getCusCode() {
		return cusCode;
	}

	public void setCusCode(String cusCode) {
		this.cusCode = cusCode;
	}

	public String getMainUser() {
		return mainUser;
	}

	public void setMainUser(String mainUser) {
		this.mainUser = mainUser;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSex() {
		return sex;
	}

	/**
	 * Accepts any int without a range check, so out-of-range codes pass straight through to
	 * getSex.
	 */
	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getPhyle() {
		return phyle;
	}

	public void setPhyle(String phyle) {
		this.phyle = phyle;
	}

	public String getInputTime() {
		return inputTime;
	}

	public void setInputTime(String inputTime) {
		this.inputTime = inputTime;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSts() {
		return sts;
	}

	public void setSts(String sts) {
		this.sts = sts;
	}

	public String getSameSts() {
		return sameSts;
	}

	public void setSameSts(String sameSts) {
		this.sameSts = sameSts;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getLoginDate() {
		return loginDate;
	}

	public void setLoginDate(String loginDate) {
		this.loginDate = loginDate;
	}

	public String getDwOptTime() {
		return dwOptTime;
	}

	public void setDwOptTime(String dwOptTime) {
		this.dwOptTime = dwOptTime;
	}

	public String getOrgNo() {
		return orgNo;
	}

	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public String getDataRole() {
		return dataRole;
	}

	public void setDataRole(String dataRole) {
		this.dataRole = dataRole;
	}

	public String getMachineCode() {
		return machineCode;
	}

	public void setMachineCode(String machineCode) {
		this.machineCode = machineCode;
	}

	public String getSpell() {
		return spell;
	}

	public void setSpell(String spell) {
		this.spell = spell;
	}

	public String getDeptId() {
		return deptId;
	}

	public void setDeptId(String deptId) {
		this.deptId = deptId;
	}

	public String getRootAddress() {
		return rootAddress;
	}

	public void setRootAddress(String rootAddress) {
		this.rootAddress = rootAddress;
	}

	public String getPoliticalLs() {
		return politicalLs;
	}

	public void setPoliticalLs(String politicalLs) {
		this.politicalLs = politicalLs;
	}

	public String getTopEducation() {
		return topEducation;
	}

	public void setTopEducation(String topEducation) {
		this.topEducation = topEducation;
	}

	public String getSpecialSubject() {
		return specialSubject;
	}

	public void setSpecialSubject(String specialSubject) {
		this.specialSubject = specialSubject;
	}

	public String getGraduateSchool() {
		return graduateSchool;
	}

	public void setGraduateSchool(String graduateSchool) {
		this.graduateSchool = graduateSchool;
	}

	public String getGraduateDate() {
		return graduateDate;
	}

	public void setGraduateDate(String graduateDate) {
		this.graduateDate = graduateDate;
	}

	public String getJoinJobDate() {
		return joinJobDate;
	}

	public void setJoinJobDate(String joinJobDate) {
		this.joinJobDate = joinJobDate;
	}

	public String getJoinCompanyDate() {
		return joinCompanyDate;
	}

	public void setJoinCompanyDate(String joinCompanyDate) {
		this.joinCompanyDate = joinCompanyDate;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getIsProDruggist() {
		return isProDruggist;
	}

	public void setIsProDruggist(String isProDruggist) {
		this.isProDruggist = isProDruggist;
	}

	public String getHasGspLs() {
		return hasGspLs;
	}

	public void setHasGspLs(String hasGspLs) {
		this.hasGspLs = hasGspLs;
	}

	public String getIsDruggist() {
		return isDruggist;
	}

	public void setIsDruggist(String isDruggist) {
		this.isDruggist = isDruggist;
	}

	public String getHasBusinessLc() {
		return hasBusinessLc;
	}

	public void setHasBusinessLc(String hasBusinessLc) {
		this.hasBusinessLc = hasBusinessLc;
	}

	public String getHasInstrumentLc() {
		return hasInstrumentLc;
	}

	public void setHasInstrumentLc(String hasInstrumentLc) {
		this.hasInstrumentLc = hasInstrumentLc;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getStaffNo() {
		return staffNo;
	}

	public void setStaffNo(String staffNo) {
		this.staffNo = staffNo;
	}

	public String getProfessionaltitle() {
		return professionaltitle;
	}

	public void setProfessionaltitle(String professionaltitle) {
		this.professionaltitle = professionaltitle;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getErrorTimes() {
		return errorTimes;
	}

	/**
	 * Overwrites the stored text as is; it is neither numeric-checked nor incremented here.
	 */
	public void setErrorTimes(String errorTimes) {
		this.errorTimes = errorTimes;
	}

	public String getPwdModifyDate() {
		return pwdModifyDate;
	}

	public void setPwdModifyDate(String pwdModifyDate) {
		this.pwdModifyDate = pwdModifyDate;
	}

	public String getIsPharmacist() {
		return isPharmacist;
	}

	public void setIsPharmacist(String isPharmacist) {
		this.isPharmacist = isPharmacist;
	}

	public String getPharmacistId() {
		return pharmacistId;
	}

	public void setPharmacistId(String pharmacistId) {
		this.pharmacistId = pharmacistId;
	}

	public String getIsDoctor() {
		return isDoctor;
	}

	public void setIsDoctor(String isDoctor) {
		this.isDoctor = isDoctor;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public String getProviderId() {
		return providerId;
	}

	public void setProviderId(String providerId) {
		this.providerId = providerId;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}
}
