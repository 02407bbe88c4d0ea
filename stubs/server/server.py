"""Stand-in for the app's own server: the /apicf and /apimarket form APIs, their HTML pages and the file storage.
Run: python3 stubs/server/server.py [--port N] [--db PATH] [--seed DIR]  (standard library only; prints "listening on PORT").
It keeps what the app writes in SQLite and answers reads from it; read-only content is the seed JSON in this folder."""
import argparse
import base64
import json
import mimetypes
import os
import sqlite3
import struct
import tempfile
import threading
import time
import traceback
import zlib
from email import policy
from email.parser import BytesParser
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
SEED = HERE  # folder of the read-only seed files (--seed)
DB = None
FILES = None
LOCK = threading.Lock()
NEAR = 1.0  # degrees: the "near me" report filter
STORE = "files/"  # URL prefix of the file storage (GlobalConstant.getAPIFileStorage)

SCHEMA = """
CREATE TABLE IF NOT EXISTS users (id INTEGER PRIMARY KEY AUTOINCREMENT, email TEXT UNIQUE COLLATE NOCASE, pass_user TEXT,
  login TEXT DEFAULT '', fio TEXT DEFAULT '', lat REAL DEFAULT 0, lng REAL DEFAULT 0, country TEXT DEFAULT '',
  part TEXT DEFAULT '', city TEXT DEFAULT '', phone TEXT DEFAULT '', adres TEXT DEFAULT '', avatar_path TEXT DEFAULT '',
  avatar_path_mini TEXT DEFAULT '', on_fio INT DEFAULT 0, on_comment INT DEFAULT 1, on_sms INT DEFAULT 1,
  on_chat INT DEFAULT 1, on_group INT DEFAULT 1, on_joke INT DEFAULT 1, on_notif INT DEFAULT 1, partner TEXT DEFAULT '',
  bonus INT DEFAULT 0, token TEXT DEFAULT '', device TEXT DEFAULT '', created TEXT);
CREATE TABLE IF NOT EXISTS tokens (id INTEGER PRIMARY KEY AUTOINCREMENT, token TEXT, user_id INT, email TEXT, type INT,
  device TEXT, date TEXT);
CREATE TABLE IF NOT EXISTS payments (id INTEGER PRIMARY KEY AUTOINCREMENT, id_order INT, email TEXT, amount TEXT, new_order INT,
  new_user INT, date TEXT);
CREATE TABLE IF NOT EXISTS app_reviews (id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT, date TEXT);
CREATE TABLE IF NOT EXISTS reports (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id INT, email TEXT COLLATE NOCASE, lat REAL, lng REAL,
  title TEXT, hashtag TEXT, comment TEXT, city TEXT, deep TEXT, sposob TEXT, primanki TEXT, fish TEXT, type INT,
  afoot INT, car_light INT, car_big INT, moder INT DEFAULT 0, date TEXT);
CREATE TABLE IF NOT EXISTS photos (id INTEGER PRIMARY KEY AUTOINCREMENT, base INT, user_id INT, email TEXT COLLATE NOCASE, lat REAL,
  lng REAL, type INT, id_file INT, path_big TEXT DEFAULT '', path_min TEXT DEFAULT '', date TEXT);
CREATE TABLE IF NOT EXISTS comments (id INTEGER PRIMARY KEY AUTOINCREMENT, base INT, lat REAL, lng REAL, email TEXT COLLATE NOCASE,
  rating TEXT, comment TEXT, date TEXT);
CREATE TABLE IF NOT EXISTS likes (trophy_id INT, voter TEXT, type INT, PRIMARY KEY (trophy_id, voter));
CREATE TABLE IF NOT EXISTS themes (id INTEGER PRIMARY KEY AUTOINCREMENT, parent_id INT, user_id INT, title TEXT, comment TEXT,
  type INT, date TEXT);
CREATE TABLE IF NOT EXISTS posts (id INTEGER PRIMARY KEY AUTOINCREMENT, theme_id INT, user_id INT, comment TEXT, recomment_id INT,
  reuser_id INT, date TEXT);
"""


# ---- helpers ----

def seed(name):
    with open(os.path.join(SEED, name), encoding="utf-8") as f:
        return json.load(f)


def now():
    return time.strftime("%Y-%m-%d %H:%M:%S")


def q(sql, *args):
    return DB.execute(sql, args).fetchall()


def q1(sql, *args):
    return DB.execute(sql, args).fetchone()


def run(sql, *args):
    cur = DB.execute(sql, args)
    DB.commit()
    return cur.lastrowid


def js(text):
    """A form field that carries JSON text."""
    try:
        v = json.loads(text or "{}")
        return v if isinstance(v, dict) else {}
    except ValueError:
        return {}


def num(v, default=0):
    try:
        return int(float(str(v).strip()))
    except (TypeError, ValueError):
        return default


def fnum(v):
    try:
        return float(str(v).strip())
    except (TypeError, ValueError):
        return 0.0


def s(d, key):
    v = d.get(key)
    return "" if v is None else str(v)


def point(d):
    return fnum(d.get("latit")), fnum(d.get("longit"))


def page(f, items):
    off = num(f.get("offset"))
    return items[off:off + num(f.get("limit"))] if "limit" in f else items[off:]


def save_file(rel, data):
    full = os.path.join(FILES, rel)
    os.makedirs(os.path.dirname(full), exist_ok=True)
    with open(full, "wb") as out:
        out.write(data)
    return rel


def drop_file(rel):
    if rel and os.path.isfile(os.path.join(FILES, rel)):
        os.remove(os.path.join(FILES, rel))


def tags(text):
    return {t.strip().strip("#").lower() for t in str(text or "").split(",") if t.strip().strip("#")}


def png(rgb, w=96, h=60):
    """A plain one-colour PNG, for seed images that have no file."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    raw = b"".join(b"\x00" + bytes(rgb) * w for _ in range(h))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


# ---- bootstrap ----

def is_connect(f, h):
    return seed("config.json")


def actual(f, h):
    blocks = seed("actual.json")
    for block in blocks:
        for v in block.get("values", []):
            v["images"] = [i if i.startswith("http") else h.base + STORE + i for i in v.get("images", [])]
    return {"json": blocks}


def set_review_ping(f, h):
    run("INSERT INTO app_reviews (data, date) VALUES (?, ?)", f["isReview"], now())
    return {"result": True}


# ---- users ----

FLAGS = ("on_fio", "on_comment", "on_sms", "on_chat", "on_group")
USER = "SELECT * FROM users"


def user_json(u):
    d = {"id": u["id"], "latit": str(u["lat"]), "longit": str(u["lng"]), "login": u["login"], "fio": u["fio"],
         "email": u["email"], "avatar_path": u["avatar_path"], "avatar_path_mini": u["avatar_path_mini"]}
    d.update({k: u[k] for k in FLAGS})
    return d


def counts(email):
    u = q1("SELECT id, bonus FROM users WHERE email=?", email)
    return {"count_bonus": u["bonus"] if u else 0,
            "count_trophy": q1("SELECT COUNT(*) FROM reports WHERE email=? AND moder=0", email)[0],
            "count_themes": q1("SELECT COUNT(*) FROM themes WHERE user_id=?", u["id"] if u else -1)[0],
            "count_moder": q1("SELECT COUNT(*) FROM reports WHERE email=? AND moder=1", email)[0]}


def login(f, h):
    u = q1(USER + " WHERE email=? AND pass_user=?", f["ULoginEmail"].strip(), f.get("ULoginPass", ""))
    if not u:
        return {"result": False}
    run("UPDATE users SET token=?, device=? WHERE id=?", f.get("ULoginToken", ""), f.get("ULoginDevice", ""), u["id"])
    d = user_json(u)
    d.update(phone=u["phone"], adres=u["adres"], city=u["city"])
    d.update({k: bool(u[k]) for k in FLAGS + ("on_notif",)})  # booleans here, ints everywhere else
    d.update(counts(u["email"]))
    return d


def set_settings(f, h):
    """Register or save settings. No user id comes: the e-mail and password hash pick the row; 0 = e-mail taken."""
    d = js(f["dataSetSettings"])
    email = s(d, "email").strip()
    if not email:
        return {"idUser": 0}
    vals = {"pass_user": s(d, "pass_user")}  # the keys sent; the app sends them all
    vals.update({k: s(d, k) for k in ("login", "fio", "country", "part", "city") if k in d})
    vals.update({k: fnum(d[j]) for k, j in (("lat", "latit"), ("lng", "longit")) if j in d})
    vals.update({k: num(d[k]) for k in FLAGS + ("on_joke", "on_notif") if k in d})
    if s(d, "email_decode") not in ("", "**"):
        vals["partner"] = s(d, "email_decode")
    u = q1("SELECT id, pass_user FROM users WHERE email=?", email)
    if u and u["pass_user"] != vals["pass_user"]:
        return {"idUser": 0}
    if u:
        run("UPDATE users SET %s WHERE id=?" % ", ".join(k + "=?" for k in vals), *vals.values(), u["id"])
        return {"idUser": u["id"]}
    cols = ["email", "created"] + list(vals)
    return {"idUser": run("INSERT INTO users (%s) VALUES (%s)" % (", ".join(cols), ", ".join("?" * len(cols))),
                          email, now(), *vals.values())}


def promo(f, h):
    return {"valid": False}  # the server knows no promo codes


def user_status(f, h):
    return counts(f["getUserStatusByEmail"].strip())


def user_card(f, h):
    u = q1(USER + " WHERE id=?", num(f.get("userId")))
    return {"userData": user_json(u)} if u else {"result": False}


def set_avatar(f, h):
    uid = num(js(f["dataSetUserPhoto"]).get("userId"))
    name, data = h.upload.get("imageFile", ("", b""))
    if not data or not q1("SELECT id FROM users WHERE id=?", uid):
        return {"error": True, "errorMessage": "Нет файла или пользователя"}
    path = save_file("avatars/%d_%d%s" % (uid, time.time() * 1000, os.path.splitext(name)[1] or ".jpg"), data)
    old = q1("SELECT avatar_path FROM users WHERE id=?", uid)[0]
    run("UPDATE users SET avatar_path=?, avatar_path_mini=? WHERE id=?", path, path, uid)
    drop_file(old)
    return {"photo_big": path, "photo_min": path}


def users_map(f, h):
    rows = q(USER + " ORDER BY id DESC" + (" LIMIT 50" if "getLastUsers" in f else ""))
    return {"json_avatars": [user_json(u) for u in rows]}


def leaders(f, h):
    rows = q("SELECT u.*, COUNT(r.id) n FROM users u JOIN reports r ON r.email=u.email AND r.moder=0"
             " GROUP BY u.id ORDER BY n DESC, u.id")
    return {"all": [{"userId": u["id"], "path": u["avatar_path_mini"], "Email": u["email"],
                     "name": u["fio"] if u["on_fio"] and u["fio"] else u["login"], "area": u["part"],
                     "city": u["city"], "totalReports": u["n"]} for u in rows]}


def set_token(f, h):
    """saveToken=<token>, type, userId, temporarily_id, email, device (Utilites.saveTokenServer); answers temporarily_id."""
    tid, uid = num(f.get("temporarily_id")), num(f.get("userId"))
    vals = (f["saveToken"], uid, f.get("email", ""), num(f.get("type")), f.get("device", ""), now())
    if tid and q1("SELECT id FROM tokens WHERE id=?", tid):
        run("UPDATE tokens SET token=?, user_id=?, email=?, type=?, device=?, date=? WHERE id=?", *vals, tid)
    else:
        tid = run("INSERT INTO tokens (token, user_id, email, type, device, date) VALUES (?, ?, ?, ?, ?, ?)", *vals)
    if uid and vals[0]:
        run("UPDATE users SET token=? WHERE id=?", vals[0], uid)
    return {"temporarily_id": tid}


def set_payment(f, h):
    run("INSERT INTO payments (id_order, email, amount, new_order, new_user, date) VALUES (?, ?, ?, ?, ?, ?)",
        num(f.get("idOrder")), f.get("emailUser", ""), f.get("amount", ""), int(f.get("newOrder") == "true"),
        int(f.get("newUser") == "true"), now())
    return {"result": True}


# ---- trophy reports ----

REPORTS = """SELECT r.*, u.id uid, u.login, u.fio, u.avatar_path, u.avatar_path_mini, u.on_fio, u.on_comment,
  u.on_sms, u.on_chat,
  (SELECT path_min FROM photos p WHERE p.base=0 AND p.email=r.email AND p.lat=r.lat AND p.lng=r.lng
   ORDER BY p.id LIMIT 1) small,
  (SELECT COUNT(*) FROM comments c WHERE c.base=0 AND c.lat=r.lat AND c.lng=r.lng) ncom,
  (SELECT COUNT(*) FROM likes l WHERE l.trophy_id=r.id AND l.type=0) nlike,
  (SELECT COUNT(*) FROM likes l WHERE l.trophy_id=r.id AND l.type=1) ndislike
  FROM reports r LEFT JOIN users u ON u.email=r.email WHERE r.moder=0"""


def trophy(r):
    return {"id": r["id"], "userId": r["uid"] or r["user_id"] or 0, "Email": r["email"], "Title": r["title"],
            "hashTag": r["hashtag"], "Comment": r["comment"], "date": r["date"], "avatar_path": r["avatar_path"] or "",
            "avatar_path_mini": r["avatar_path_mini"] or "", "PathSmall": r["small"] or "", "Latitude": r["lat"],
            "Longitude": r["lng"], "total_comment": str(r["ncom"]), "City": r["city"], "Sposob": r["sposob"],
            "Primanki": r["primanki"], "Fish": r["fish"], "login": r["login"] or "", "fio": r["fio"] or "",
            "afoot": r["afoot"], "car_light": r["car_light"], "car_big": r["car_big"], "on_fio": r["on_fio"] or 0,
            "on_comment": 1 if r["on_comment"] is None else r["on_comment"], "on_sms": r["on_sms"] or 0,
            "on_chat": r["on_chat"] or 0, "like": r["nlike"], "dislike": r["ndislike"]}


def set_report(f, h):
    d = js(f["dataSetComment"])
    email = s(d, "email").strip()
    lat, lng = point(d)
    vals = {"user_id": num(d.get("userId")), "email": email, "lat": lat, "lng": lng, "title": s(d, "title"),
            "hashtag": s(d, "hashTag"), "comment": s(d, "comment"), "city": s(d, "city"), "deep": s(d, "deep"),
            "sposob": s(d, "sposob"), "primanki": s(d, "primanki"), "fish": s(d, "fish"), "type": num(d.get("type")),
            "afoot": num(d.get("afoot")), "car_light": num(d.get("car_light")), "car_big": num(d.get("car_big")),
            "moder": int(s(d, "isNoReg") == "true")}
    old = q1("SELECT id FROM reports WHERE (id=? OR (lat=? AND lng=?)) AND email=? ORDER BY id=? DESC",
             num(d.get("id")), lat, lng, email, num(d.get("id")))
    if old:
        run("UPDATE reports SET %s WHERE id=?" % ", ".join(k + "=?" for k in vals), *vals.values(), old[0])
        return {"result": True, "id": old[0]}
    cols = list(vals) + ["date"]
    rid = run("INSERT INTO reports (%s) VALUES (%s)" % (", ".join(cols), ", ".join("?" * len(cols))),
              *vals.values(), now())
    return {"result": True, "id": rid}


def del_report(f, h):
    d = js(f["dataDelPoint"])
    email = s(d, "email").strip()
    lat, lng = point(d)
    for r in q("SELECT id, lat, lng FROM reports WHERE (id=? OR (lat=? AND lng=?)) AND email=?",
               num(d.get("id")), lat, lng, email):
        run("DELETE FROM likes WHERE trophy_id=?", r["id"])
        run("DELETE FROM reports WHERE id=?", r["id"])
        lat, lng = r["lat"], r["lng"]
    for p in q("SELECT id, path_big FROM photos WHERE base=0 AND email=? AND lat=? AND lng=?", email, lat, lng):
        drop_file(p["path_big"])
        run("DELETE FROM photos WHERE id=?", p["id"])
    return {"result": True}


def own_report(f, h):
    """An object, as NewPhotoFragment reads it (the old NotebookInsertFragment wants [object])."""
    r = q1("SELECT * FROM reports WHERE email=? AND lat=? AND lng=?", f["getCommentUser"].strip(), *point(f))
    if not r:
        return {"result": False}
    return {"id": r["id"], "City": r["city"], "Deep": r["deep"], "Sposob": r["sposob"], "Primanki": r["primanki"],
            "Fish": r["fish"], "hashTag": r["hashtag"], "Comment": r["comment"], "afoot": r["afoot"],
            "car_light": r["car_light"], "car_big": r["car_big"]}


def set_photo(f, h, key="dataSetPhoto", base=0):
    d = js(f[key])
    email = s(d, "email").strip()
    lat, lng = point(d)
    pid = num(d.get("id"))
    old = q1("SELECT id, path_big FROM photos WHERE id=? AND base=? AND email=?", pid, base, email)
    if old:
        drop_file(old["path_big"])
    else:
        pid = run("INSERT INTO photos (base, user_id, email, lat, lng, type, id_file, date) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                  base, num(d.get("userId")), email, lat, lng, num(d.get("type")), num(f.get("id_file")), now())
    path = save_file("%s/%d_%d.jpg" % ("bases" if base else "photos", pid, time.time() * 1000),
                     base64.b64decode(f.get("file", "")))
    run("UPDATE photos SET path_big=?, path_min=? WHERE id=?", path, path, pid)
    return {"path_big": path, "path_min": path, "yes_insert": pid}


def del_photo(f, h, key="dataDeletePhoto", base=0):
    d = js(f[key])
    email = s(d, "email").strip()
    for p in q("SELECT id, path_big FROM photos WHERE base=? AND email=? AND (id=? OR (lat=? AND lng=? AND id_file=?))",
               base, email, num(d.get("id")), *point(d), num(f.get("id_file"), -1)):
        drop_file(p["path_big"])
        run("DELETE FROM photos WHERE id=?", p["id"])
    return {"result": True}


def photos(f, h):
    """getPhotos=1 + latit/longit: the photos at a point; getPhotos=2 + email: the user's own photo points."""
    if f["getPhotos"].strip() == "2":
        rows = q("SELECT * FROM photos WHERE base=0 AND email=? ORDER BY id", f.get("email", "").strip())
        return {"json_photos": [{"id": p["id"], "type": p["type"], "id_file": p["id_file"], "Latitude": p["lat"],
                                 "Longitude": p["lng"], "PhotoPath": p["path_big"], "PhotoPathMini": p["path_min"]}
                                for p in rows]}
    rows = q("SELECT p.path_big, COALESCE(r.title, '') title FROM photos p LEFT JOIN reports r ON r.email=p.email"
             " AND r.lat=p.lat AND r.lng=p.lng WHERE p.base=0 AND p.lat=? AND p.lng=? ORDER BY p.id", *point(f))
    return {"json_photos": [{"title": p["title"], "PhotoPath": p["path_big"]} for p in rows]}


def report_at(f, h):
    return [trophy(r) for r in q(REPORTS + " AND r.lat=? AND r.lng=? ORDER BY r.id DESC", *point(f))]


def comments(f, h, base=0):
    rows = q("SELECT c.*, u.id uid, u.login, u.fio, u.avatar_path, u.on_fio, u.on_sms, u.on_chat FROM comments c"
             " LEFT JOIN users u ON u.email=c.email WHERE c.base=? AND c.lat=? AND c.lng=? ORDER BY c.id",
             base, *point(f))
    out = []
    for c in rows:
        d = {"login": c["login"] or c["email"], "fio": c["fio"] or "", "email": c["email"],
             "avatar_path": c["avatar_path"] or "", "rating": num(c["rating"]), "comment": c["comment"],
             "on_fio": c["on_fio"] or 0, "on_sms": c["on_sms"] or 0, "on_chat": c["on_chat"] or 0, "date": c["date"]}
        if c["uid"]:
            d["userId"] = c["uid"]
        out.append(d)
    return out


def set_comment(f, h, key="setCommentUser", base=0):
    d = js(f[key])
    run("INSERT INTO comments (base, lat, lng, email, rating, comment, date) VALUES (?, ?, ?, ?, ?, ?, ?)",
        base, *point(d), s(d, "email").strip(), s(d, "rating"), s(d, "comment"), now())
    return {"result": True}


def set_like(f, h):
    d = js(f["setLike"])
    tid, kind = num(d.get("trophy_id")), 1 if num(d.get("type")) else 0
    if not q1("SELECT id FROM reports WHERE id=?", tid):
        return {"count": 0}
    voter = "u%d" % num(d["user_id"]) if "user_id" in d else "t%d" % num(d.get("temporarily_id"))
    run("INSERT OR REPLACE INTO likes (trophy_id, voter, type) VALUES (?, ?, ?)", tid, voter, kind)
    return {"count": q1("SELECT COUNT(*) FROM likes WHERE trophy_id=? AND type=?", tid, kind)[0]}


def feed(f, h):
    who = f["getUserTrofey"].strip()
    if who in ("", "1"):  # "1": every user's reports
        rows = q(REPORTS + " ORDER BY r.id DESC")
    else:
        rows = q(REPORTS + " AND r.email=? ORDER BY r.id DESC", who)
    return {"trofeyAll": page(f, [trophy(r) for r in rows])}


def feed_by_tag(f, h):
    want = tags(f["getTrophyFilterHashTag"])
    rows = [r for r in q(REPORTS + " ORDER BY r.id DESC") if want & tags(r["hashtag"])]
    return {"trofeyAll": page(f, [trophy(r) for r in rows])}


def feed_near(f, h):
    lat, lng = (fnum(x) for x in (f["getTrophyFilterLocation"].split(",") + ["", ""])[:2])
    rows = q(REPORTS + " AND abs(r.lat-?)<=? AND abs(r.lng-?)<=? ORDER BY (r.lat-?)*(r.lat-?)+(r.lng-?)*(r.lng-?), r.id DESC",
             lat, NEAR, lng, NEAR, lat, lat, lng, lng)
    return {"trofeyAll": page(f, [trophy(r) for r in rows])}


def hashtags(f, h):
    names = seed("hashtags.json")
    seen = tags(", ".join(names))
    for r in q("SELECT hashtag FROM reports WHERE moder=0 ORDER BY id"):
        for t in str(r[0] or "").split(","):
            if t.strip().strip("#") and t.strip().strip("#").lower() not in seen:
                seen.add(t.strip().strip("#").lower())
                names.append(t.strip())
    return [{"id": i + 1, "hashTag": t} for i, t in enumerate(names)]


# ---- forum ----

THEMES = """SELECT t.*, u.login, u.part, u.city, u.lat, u.lng, u.avatar_path, u.avatar_path_mini, u.on_sms, u.on_chat,
  (SELECT COUNT(*) FROM themes c WHERE c.parent_id=t.id) nthemes,
  (SELECT COUNT(*) FROM posts p WHERE p.theme_id=t.id) nposts
  FROM themes t LEFT JOIN users u ON u.id=t.user_id"""


def theme(t):
    return {"id": t["id"], "parent_id": t["parent_id"], "userId": t["user_id"], "title_theme": t["title"],
            "date_creat_theme": t["date"], "type": t["type"], "count_theme": t["nthemes"], "count_com": t["nposts"],
            "comment": t["comment"], "latit": t["lat"] or 0, "longit": t["lng"] or 0, "login": t["login"] or "",
            "area": t["part"] or "", "city": t["city"] or "", "avatar_path": t["avatar_path"] or "",
            "avatar_path_mini": t["avatar_path_mini"] or "", "on_sms": t["on_sms"] or 0, "on_chat": t["on_chat"] or 0}


def themes(f, h):
    """getThemes=true with parentID (a section) or userId (a user's themes), offset, limit."""
    if "parentID" in f:
        rows = q(THEMES + " WHERE t.parent_id=? ORDER BY t.id DESC", num(f["parentID"]))
    else:
        rows = q(THEMES + " WHERE t.user_id=? ORDER BY t.id DESC", num(f.get("userId"), -1))
    return {"data": page(f, [theme(t) for t in rows])}


# ---- dispatch: one table per endpoint, operation field -> handler ----

# ---- issue 4: reports feed and people ----

def add_theme_user(f, h):
    """addThemeUser={idUser, title, text_theme, parent_id, type}: a new forum theme (a user's themes list reads them)."""
    d = js(f["addThemeUser"])
    return {"idTheme": run("INSERT INTO themes (parent_id, user_id, title, comment, type, date) VALUES (?, ?, ?, ?, ?, ?)",
                           num(d.get("parent_id")), num(d.get("idUser")), s(d, "title"), s(d, "text_theme"),
                           num(d.get("type")), now())}

# ---- issue 5: market ----

# ---- issue 6: background sync, notebook, tracking ----

# ---- issue 7: maps, reports and bases ----

# ---- issue 8: forum and chat ----

# ---- issue 9: weather, catalogue, pages, notifications ----


CF_GET = {
    "is_connect": is_connect,
    "actual": actual,
    "ULoginEmail": login,
    "promoCode": promo,
    "getUserStatusByEmail": user_status,
    "getUser": user_card,
    "getMarkersUser": users_map,
    "getLastUsers": users_map,
    "getTotalReport": leaders,
    "getUserTrofey": feed,
    "getTrophyFilterHashTag": feed_by_tag,
    "getTrophyFilterLocation": feed_near,
    "getHashTagTrofy": hashtags,
    "getComment": report_at,
    "getCommentUser": own_report,
    "getPhotos": photos,
    "getCommentsUsers": comments,
    "getThemes": themes,
}
TROPHY_SET = {
    "dataSetComment": set_report,
    "dataDelPoint": del_report,
    "dataSetPhoto": set_photo,
    "dataDeletePhoto": del_photo,
}
CF_SET = dict(TROPHY_SET, **{
    "dataSetSettings": set_settings,
    "dataSetUserPhoto": set_avatar,
    "saveToken": set_token,
    "statusPayment": set_payment,
    "isReview": set_review_ping,
    "setCommentUser": set_comment,
    "setLike": set_like,
})
MARKET_GET = {}
MARKET_SET = dict(TROPHY_SET)  # MyService sends its report sync here
# ---- issue 4: registrations (CF_GET.update({...}) etc.) ----
CF_SET.update({"addThemeUser": add_theme_user})

# ---- issue 5: registrations (CF_GET.update({...}) etc.) ----

# ---- issue 6: registrations (CF_GET.update({...}) etc.) ----

# ---- issue 7: registrations (CF_GET.update({...}) etc.) ----

# ---- issue 8: registrations (CF_GET.update({...}) etc.) ----

# ---- issue 9: registrations (CF_GET.update({...}) etc.) ----

ROUTES = {"/apicf/dataget/": CF_GET, "/apicf/dataset/": CF_SET,
          "/apimarket/dataget/": MARKET_GET, "/apimarket/dataset/": MARKET_SET}
PAGES = {}  # GET /apicf/dataget/?<field>=N -> HTML page handler


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"

    def send(self, code, body, ctype="application/json; charset=utf-8"):
        if not isinstance(body, bytes):
            body = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def call(self, table, f):
        op = next((k for k in table if k in f), None)
        if op is None:
            return self.send(404, {"error": True, "errorMessage": "unknown operation"})
        self.base = "http://%s/" % self.headers.get("Host", "localhost")
        try:
            with LOCK:
                res = table[op](f, self)
        except Exception as e:
            traceback.print_exc()
            return self.send(500, {"error": True, "errorMessage": str(e)})
        if isinstance(res, tuple):
            return self.send(200, *res)
        self.send(200, res)

    def do_POST(self):
        url = urlsplit(self.path)
        body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        ctype = self.headers.get("Content-Type", "")
        self.upload = {}
        if ctype.startswith("multipart/"):
            f = {}
            msg = BytesParser(policy=policy.HTTP).parsebytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
            for part in msg.iter_parts():
                name, data = part.get_param("name", header="content-disposition"), part.get_payload(decode=True)
                if part.get_filename():
                    self.upload[name] = (part.get_filename(), data)
                else:
                    f[name] = data.decode("utf-8")
        else:
            f = {k: v[0] for k, v in parse_qs(body.decode("utf-8"), keep_blank_values=True).items()}
        table = ROUTES.get(url.path.rstrip("/") + "/")
        if table is None:
            return self.send(404, {"error": True, "errorMessage": "no such endpoint"})
        self.call(table, f)

    def do_GET(self):
        url = urlsplit(self.path)
        if url.path.rstrip("/") + "/" in ROUTES:
            return self.call(PAGES, {k: v[0] for k, v in parse_qs(url.query, keep_blank_values=True).items()})
        rel = os.path.normpath(unquote(url.path)).lstrip("/\\")
        full = os.path.join(FILES, rel[len(STORE):])
        if not rel.startswith(STORE) or not os.path.isfile(full):
            return self.send(404, b"not found", "text/plain")
        with open(full, "rb") as src:
            self.send(200, src.read(), mimetypes.guess_type(full)[0] or "application/octet-stream")


def main():
    global DB, FILES, SEED
    ap = argparse.ArgumentParser(description="Stand-in for the app's own server")
    ap.add_argument("--port", type=int, default=8080)
    ap.add_argument("--db", default=os.path.join(tempfile.gettempdir(), "cf-stub-server", "server.db"))
    ap.add_argument("--seed", default=HERE, help="folder of the seed files (config.json, actual.json, ...)")
    a = ap.parse_args()
    SEED = a.seed
    home = os.path.dirname(os.path.abspath(a.db))
    FILES = os.path.join(home, "files")
    os.makedirs(FILES, exist_ok=True)
    DB = sqlite3.connect(a.db, check_same_thread=False)
    DB.row_factory = sqlite3.Row
    DB.executescript(SCHEMA)
    for block in seed("actual.json"):  # placeholder pictures for the seed banners
        for v in block.get("values", []):
            for img in v.get("images", []):
                if not img.startswith("http") and not os.path.isfile(os.path.join(FILES, img)):
                    save_file(img, png(zlib.crc32(img.encode()).to_bytes(4, "big")[:3]))
    srv = ThreadingHTTPServer(("127.0.0.1", a.port), Handler)
    print("listening on %d" % srv.server_port, flush=True)
    srv.serve_forever()


if __name__ == "__main__":
    main()
