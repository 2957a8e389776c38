package app.sharing;

import app.catalog.DatabaseHolder;
import com.alrotia.crossstitch.activity.InviteViewModel;
import app.db.WorkDao;
import invites.InviteParams;

public final class SaveLinkCoroutine extends de.i_2 implements je.p_2 {
	public final InviteParams link;
	public final InviteViewModel model;

	public SaveLinkCoroutine(InviteViewModel inviteViewModel, InviteParams params, be.g_2 continuation2) {
		super(2, continuation2);
		this.model = inviteViewModel;
		this.link = params;
	}

	@Override
	public final be.g_2 create(Object obj, be.g_2 continuation2) {
		return new SaveLinkCoroutine(this.model, this.link, continuation2);
	}

	@Override
	public final Object invoke(Object obj, Object continuation) {
		SaveLinkCoroutine coroutine = (SaveLinkCoroutine) create((te.d0_2) obj, (be.g_2) continuation);
		xd.a0_2 l = xd.a0_2.a;
		coroutine.invokeSuspend(l);
		return l;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
		k4.a_2.X(obj);
		DatabaseHolder databaseHolder = this.model.inviteLinkRepository;
		InviteParams params = this.link;
		databaseHolder.getClass();
		ud.b_2.E(params, "link");
		WorkDao workDao = databaseHolder.database;
		b2.d0_2 database = workDao.database;
		database.b();
		database.c();
		try {
			workDao.insertAdapter.k(params);
			database.o();
			return xd.a0_2.a;
		} finally {
			database.j();
		}
	}
}
