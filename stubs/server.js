// Stand-in for the app's web service (the real service can't be had). Used by the
// README's start and for trying the app by hand. Only Node built-ins.
// Run: node stubs/server.js [port]   (default 8080, listens on 127.0.0.1)
// POST /<Service> with form fields; GET /images/<any> gives placeholder.png.
const http = require('http'), fs = require('fs'), path = require('path');
const dir = __dirname, port = +process.argv[2] || 8080;
const db = JSON.parse(fs.readFileSync(path.join(dir, 'data.json'), 'utf8'));
const png = fs.readFileSync(path.join(dir, 'placeholder.png'));
const when = { CreatedOn: db.Date, ModifiedOn: db.Date };
const get = (o, k) => (Object.hasOwn(o, k) && o[k]) || [];

const services = {
  CategoryList: (f, u) => ({ status: true, data: {
    Categories: db.Categories.map(c => ({ ...c, CategoryImage: u(c.CategoryImage), ...when })),
    SliderImages: db.SliderImages.map(i => ({ Image: u(i) })) } }),
  SubCategoryList: (f, u) => {
    const l = get(db.SubCategories, f.CatID);
    return l.length ? { status: true, data: { SubCategories: l.map(s => ({ SubCatID: s.SubCatID,
      CategoryID: f.CatID, SubCatName: s.SubCatName, Longitude: s.Longitude,
      Latitude: s.Latitude, Image: u(s.Image) })) } }
      : { status: false, message: 'No sub categories found' };
  },
  DetailList: (f, u) => {
    const l = get(db.Details, f.SubCatID);
    return l.length ? { status: true, data: { Details: l.map(d => {
      const { DetailsID, CityName, DetailsImages: im, ...r } = d;
      return { DetailsID, CityName, SubCatID: f.SubCatID, ...r, ...when, DetailsImages: im.map(u) };
    }) } } : { status: false, message: 'No details found' };
  },
  ContactUs: f => {
    for (const k of ['Name', 'Email', 'MobileNo'])
      if (!(f[k] || '').trim()) return { status: false, message: k + ' is required' };
    const line = JSON.stringify({ ...f, ReceivedAt: new Date().toISOString() });
    fs.appendFileSync(path.join(dir, 'submissions.log'), line + '\n');
    console.log('  submission:', line);
    return { status: true, message: 'Thank you, we will contact you soon' };
  },
};

http.createServer((req, res) => {
  let body = '';
  req.setEncoding('utf8');
  req.on('data', c => body += c);
  req.on('end', () => {
    const p = new URL(req.url, 'http://x').pathname;
    const f = Object.fromEntries(new URLSearchParams(body));
    console.log(new Date().toISOString(), req.method, p, JSON.stringify(f));
    if (p.startsWith('/images/')) {
      res.writeHead(200, { 'Content-Type': 'image/png', 'Content-Length': png.length });
      return res.end(png);
    }
    const s = Object.hasOwn(services, p.slice(1)) && services[p.slice(1)];
    const host = req.headers.host || '127.0.0.1:' + port;
    const out = s ? s(f, r => `http://${host}/${r}`)
      : { status: false, message: 'Unknown service' };
    res.writeHead(s ? 200 : 404, { 'Content-Type': 'application/json' });
    res.end(JSON.stringify(out));
  });
}).on('error', e => { console.error(e.message); process.exit(1); })
  .listen(port, '127.0.0.1', () => console.log(`Stand-in service on http://127.0.0.1:${port}/`));
