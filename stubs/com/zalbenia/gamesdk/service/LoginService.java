/*
 * Stand-in for the 915 platform's client library (com.zalbenia.gamesdk): its account requests,
 * answered by the in-memory PlatformServer instead of the platform's server.
 */
package com.zalbenia.gamesdk.service;

import com.zalbenia.gamesdk.context.ApplicationContext;
import com.zalbenia.gamesdk.model.CommenHttpResult;
import com.zalbenia.gamesdk.model.EncryptType;
import com.zalbenia.gamesdk.model.LoginInfo;
import com.zalbenia.gamesdk.model.LoginReturn;
import com.zalbenia.gamesdk.model.RegisterModel;
import com.zalbenia.gamesdk.model.ThirdType;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static com.zalbenia.gamesdk.service.PlatformServer.ERROR_INPUT;
import static com.zalbenia.gamesdk.service.PlatformServer.ERROR_REFUSED;
import static com.zalbenia.gamesdk.service.PlatformServer.OK;

public class LoginService {

	public LoginReturn login(String u, String p, EncryptType type, String appId) {
		// md5: the library hashes the password before it is sent; no: the server hashes it
		String sent = type == EncryptType.md5 ? PlatformServer.md5(p) : p;
		String hash = type == EncryptType.md5 ? sent : PlatformServer.md5(sent);
		synchronized (PlatformServer.class) {
			PlatformServer.Account account = PlatformServer.accounts.get(u);
			if (account == null || !account.password.equals(hash)) {
				LoginReturn result = new LoginReturn();
				result.setRet(ERROR_INPUT);
				result.setError(ERROR_INPUT);
				return result;
			}
			addHistory(u, p);
			return loginReturn(account);
		}
	}

	private static LoginReturn loginReturn(PlatformServer.Account account) {
		String sessionId = PlatformServer.openSession(account.name);
		PlatformServer.deviceSession = sessionId;
		LoginReturn result = new LoginReturn();
		result.setRet(OK);
		result.setUname(account.name);
		result.setSessionid(sessionId);
		result.setBindPhone(account.phone.length() > 0 ? "1" : "-1");
		return result;
	}

	private static void addHistory(String u, String p) {
		String udid = ApplicationContext.shareContext().UDID;
		List<LoginInfo> history = PlatformServer.histories.get(udid);
		if (history == null) {
			history = new ArrayList<LoginInfo>();
			PlatformServer.histories.put(udid, history);
		}
		for (int i = history.size() - 1; i >= 0; i--) {
			if (history.get(i).getU().equals(u)) {
				history.remove(i);
			}
		}
		LoginInfo info = new LoginInfo();
		info.setU(u);
		info.setP(p);
		history.add(info);
	}

	public RegisterModel register(String account, String password, HashMap<String, String> map) {
		RegisterModel result = new RegisterModel();
		synchronized (PlatformServer.class) {
			if (account == null || account.length() < 4 || password == null || password.length() < 6) {
				result.setRet(ERROR_INPUT);
				result.setError(ERROR_INPUT);
				result.setMsg("账号至少4位，密码至少6位");
			} else if (PlatformServer.accounts.containsKey(account)) {
				result.setRet(ERROR_REFUSED);
				result.setError(ERROR_REFUSED);
				result.setMsg("该账号已被注册");
			} else {
				createAccount(account, password);
				result.setRet(OK);
				result.setMsg("注册成功");
			}
		}
		return result;
	}

	static PlatformServer.Account createAccount(String name, String password) {
		PlatformServer.Account account = new PlatformServer.Account();
		account.name = name;
		account.password = PlatformServer.md5(password);
		PlatformServer.accounts.put(name, account);
		return account;
	}

	public int logout(String appId) {
		synchronized (PlatformServer.class) {
			String sessionId = PlatformServer.deviceSession;
			PlatformServer.deviceSession = null;
			return sessionId != null && PlatformServer.sessions.remove(sessionId) != null ? OK : ERROR_REFUSED;
		}
	}

	public List<LoginInfo> getHistoryAccount(String appId) {
		synchronized (PlatformServer.class) {
			List<LoginInfo> history = PlatformServer.histories.get(ApplicationContext.shareContext().UDID);
			List<LoginInfo> list = new ArrayList<LoginInfo>();
			if (history != null) {
				for (LoginInfo entry : history) {
					LoginInfo info = new LoginInfo();
					info.setU(entry.getU());
					info.setP(entry.getP());
					list.add(info);
				}
			}
			return list;
		}
	}

	public CommenHttpResult changePassword(String uname, String oldPassword, String newPassword,
			String appId, String sessionId) {
		synchronized (PlatformServer.class) {
			PlatformServer.Account account = PlatformServer.accounts.get(uname);
			if (account == null || PlatformServer.session(sessionId, uname) == null) {
				return result(ERROR_REFUSED, "登录已失效，请重新登录");
			}
			if (!account.password.equals(PlatformServer.md5(oldPassword))) {
				return result(ERROR_INPUT, "旧密码错误");
			}
			if (newPassword == null || newPassword.length() < 6) {
				return result(ERROR_INPUT, "新密码至少6位");
			}
			account.password = PlatformServer.md5(newPassword);
			return result(OK, "修改密码成功");
		}
	}

	public CommenHttpResult bindPhoneCode(String uname, String appId, String phone, String sessionId) {
		synchronized (PlatformServer.class) {
			PlatformServer.Session session = PlatformServer.session(sessionId, uname);
			if (session == null) {
				return result(ERROR_REFUSED, "登录已失效，请重新登录");
			}
			session.phone = phone;
			session.code = PlatformServer.sendCode(phone);
			return result(OK, "验证码已发送");
		}
	}

	public CommenHttpResult bindPhone(String appId, String code, String sessionId) {
		synchronized (PlatformServer.class) {
			PlatformServer.Session session = PlatformServer.session(sessionId, null);
			if (session == null || session.code == null || !session.code.equals(code)) {
				return result(ERROR_INPUT, "验证码错误");
			}
			PlatformServer.accounts.get(session.uname).phone = session.phone;
			session.code = null;
			return result(OK, "绑定成功");
		}
	}

	public CommenHttpResult findPasswordCode(String uname, String phone, String appId) {
		synchronized (PlatformServer.class) {
			PlatformServer.Account account = PlatformServer.accounts.get(uname);
			if (account == null || account.phone.length() == 0 || !account.phone.equals(phone)) {
				return result(ERROR_REFUSED, "该手机号未绑定此账号");
			}
			String sessionId = PlatformServer.openSession(uname);
			PlatformServer.Session session = PlatformServer.sessions.get(sessionId);
			session.phone = phone;
			session.code = PlatformServer.sendCode(phone);
			CommenHttpResult result = result(OK, "验证码已发送");
			result.setSessionid(sessionId);
			return result;
		}
	}

	public CommenHttpResult findPasswordCodeCheck(String uname, String code, String appId, String sessionId) {
		synchronized (PlatformServer.class) {
			PlatformServer.Session session = PlatformServer.session(sessionId, uname);
			if (session == null || session.code == null || !session.code.equals(code)) {
				return result(ERROR_INPUT, "验证码错误");
			}
			session.codeChecked = true;
			return result(OK, "验证成功");
		}
	}

	public CommenHttpResult findPassword(String uname, String newPassword, String appId, String sessionId) {
		synchronized (PlatformServer.class) {
			PlatformServer.Session session = PlatformServer.session(sessionId, uname);
			if (session == null || !session.codeChecked) {
				return result(ERROR_REFUSED, "请先验证手机验证码");
			}
			if (newPassword == null || newPassword.length() < 6) {
				return result(ERROR_INPUT, "新密码至少6位");
			}
			PlatformServer.accounts.get(uname).password = PlatformServer.md5(newPassword);
			PlatformServer.sessions.remove(sessionId);
			return result(OK, "重置密码成功");
		}
	}

	public int uploadGameInfo(String uname, String appId, String serverId) {
		synchronized (PlatformServer.class) {
			PlatformServer.Account account = PlatformServer.accounts.get(uname);
			if (account == null) {
				return ERROR_REFUSED;
			}
			account.serverId = serverId;
			return OK;
		}
	}

	public LoginReturn thirdLogin(String accessToken, String openId, String appId, String unionId,
			ThirdType type) {
		synchronized (PlatformServer.class) {
			if (accessToken == null || accessToken.length() == 0 || openId == null || openId.length() == 0) {
				LoginReturn result = new LoginReturn();
				result.setRet(ERROR_INPUT);
				result.setError(ERROR_INPUT);
				return result;
			}
			// an account per provider and open id, made on first use
			String name = openId + "@" + type.name();
			PlatformServer.Account account = PlatformServer.accounts.get(name);
			if (account == null) {
				account = createAccount(name, new BigInteger(64, PlatformServer.random).toString(36));
			}
			addHistory(name, "");
			return loginReturn(account);
		}
	}

	private static CommenHttpResult result(int ret, String msg) {
		CommenHttpResult result = new CommenHttpResult();
		result.setRet(ret);
		result.setMsg(msg);
		return result;
	}
}
