/* Stand-in for the OA host's class of this name (the host brings its own): plain, in memory, only the members the plug-in calls. */
package com.seeyon.ctp.organization.dao;

import com.seeyon.ctp.common.po.BasePO;
import com.seeyon.ctp.organization.OrgConstants.UnitType;
import com.seeyon.ctp.organization.bo.V3xOrgEntity;
import com.seeyon.ctp.organization.po.OrgLevel;
import com.seeyon.ctp.organization.po.OrgMember;
import com.seeyon.ctp.organization.po.OrgPost;
import com.seeyon.ctp.organization.po.OrgTeam;
import com.seeyon.ctp.organization.po.OrgUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * The organisation's persistent objects. An account id of null or VIRTUAL_ACCOUNT_ID means every
 * account; a Boolean isInternal of null means internal and outside alike. Arguments the plug-in
 * always passes as null are taken and left unused.
 */
public class OrgDao {
	private final List<BasePO> entities = new ArrayList<BasePO>();

	public void add(BasePO po) {
		entities.add(po);
	}

	public BasePO getEntity(Class type, long id) {
		for (BasePO po : entities) {
			if (type.isInstance(po) && po.getId() == id) {
				return po;
			}
		}
		return null;
	}

	public OrgMember getOrgMemberPO(long id) {
		return (OrgMember) getEntity(OrgMember.class, id);
	}

	public OrgUnit getOrgUnitPO(long id) {
		return (OrgUnit) getEntity(OrgUnit.class, id);
	}

	public OrgPost getOrgPostPO(long id) {
		return (OrgPost) getEntity(OrgPost.class, id);
	}

	public OrgLevel getOrgLevelPO(long id) {
		return (OrgLevel) getEntity(OrgLevel.class, id);
	}

	public OrgUnit getV3xOrgUnitByPath(String path) {
		for (OrgUnit unit : all(OrgUnit.class, null)) {
			if (unit.getPath().equals(path)) {
				return unit;
			}
		}
		return null;
	}

	public List<OrgMember> getAllMemberPOByAccountId(Long accountId, Boolean isInternal, Boolean enable, Object orderBy,
			Object flipInfo) {
		List<OrgMember> list = new ArrayList<OrgMember>();
		for (OrgMember m : all(OrgMember.class, accountId)) {
			if (isInternal == null || isInternal == m.isInternal()) {
				list.add(m);
			}
		}
		return list;
	}

	/** The members whose field (only "NAME" is known) equals value. */
	public List<OrgMember> getAllMemberPOByAccountId(Long accountId, Integer type, Boolean isInternal, Boolean enable,
			String field, Object value, Object flipInfo) {
		if (!"NAME".equals(field)) {
			throw new IllegalArgumentException("unknown field " + field);
		}
		List<OrgMember> list = new ArrayList<OrgMember>();
		for (OrgMember m : getAllMemberPOByAccountId(accountId, isInternal, enable, null, null)) {
			if (m.getName().equals(value)) {
				list.add(m);
			}
		}
		return list;
	}

	/** The members of a department, and of its sub-departments when includeSub is true. */
	public List<OrgMember> getAllMemberPOByDepartmentId(Long depId, Boolean includeSub, Integer type, Boolean isInternal,
			Boolean enable, String field, Object value, Object flipInfo) {
		List<OrgMember> list = new ArrayList<OrgMember>();
		OrgUnit dep = getOrgUnitPO(depId);
		if (dep == null) {
			return list;
		}
		for (OrgMember m : getAllMemberPOByAccountId(null, isInternal, enable, null, null)) {
			OrgUnit own = getOrgUnitPO(m.getOrgDepartmentId());
			if (own != null && (own == dep || (Boolean.TRUE.equals(includeSub) && own.getPath().startsWith(dep.getPath())))) {
				list.add(m);
			}
		}
		return list;
	}

	public List<OrgUnit> getAllUnitPO(UnitType type, Long accountId, String name, Boolean isInternal, Boolean enable,
			Object orderBy, Object flipInfo) {
		List<OrgUnit> list = new ArrayList<OrgUnit>();
		for (OrgUnit unit : all(OrgUnit.class, accountId)) {
			if (unit.getType() == type && (isInternal == null || isInternal == unit.isInternal())) {
				list.add(unit);
			}
		}
		return list;
	}

	public List<OrgLevel> getAllLevelPO(Long accountId, Boolean enable, Object condition, Object value, Object flipInfo) {
		return all(OrgLevel.class, accountId);
	}

	public List<OrgPost> getAllPostPO(Long accountId, Boolean enable, Object condition, Object value, Object flipInfo) {
		return all(OrgPost.class, accountId);
	}

	public List<OrgTeam> getAllTeamPO(Long accountId, Object type, Boolean enable, Object condition, Object value,
			Object flipInfo) {
		return all(OrgTeam.class, accountId);
	}

	private <T extends BasePO> List<T> all(Class<T> type, Long accountId) {
		List<T> list = new ArrayList<T>();
		for (BasePO po : entities) {
			if (type.isInstance(po) && (accountId == null || V3xOrgEntity.VIRTUAL_ACCOUNT_ID.equals(accountId)
					|| accountId.equals(po.getOrgAccountId()))) {
				list.add(type.cast(po));
			}
		}
		return list;
	}
}
